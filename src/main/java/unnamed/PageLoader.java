package unnamed;

import java.util.concurrent.Executor;

/**
 * Loads pages with its client on the executor, through its cache and dispatcher.
 */
public final class PageLoader {
    public final Executor executor;
    public final PageCache cache;
    public final PageDispatcher dispatcher;
    public final PageClient client;

    /**
     * Stores the four parts as given; none is checked for null.
     */
    public PageLoader(Executor executor, PageCache cache, PageDispatcher dispatcher, PageClient client) {
        this.executor = executor;
        this.cache = cache;
        this.dispatcher = dispatcher;
        this.client = client;
    }
}
