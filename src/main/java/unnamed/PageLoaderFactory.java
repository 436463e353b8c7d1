/*
 * Builds PageLoader instances from four providers, one each for the executor, page cache,
 * dispatcher and client. create wraps the providers in a factory, and get pulls one value from
 * each provider and hands them to newInstance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PageLoaderFactory implements DependencyFactory<PageLoader> {
   public final DependencyProvider<Executor> executorProvider;
   public final DependencyProvider<PageCache> cacheProvider;
   public final DependencyProvider<PageDispatcher> dispatcherProvider;
   public final DependencyProvider<PageClient> clientProvider;

   public PageLoaderFactory(DependencyProvider<Executor> executorProvider, DependencyProvider<PageCache> cacheProvider, DependencyProvider<PageDispatcher> dispatcherProvider, DependencyProvider<PageClient> clientProvider) {
      this.executorProvider = executorProvider;
      this.cacheProvider = cacheProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.clientProvider = clientProvider;
   }

   public static PageLoaderFactory create(DependencyProvider<Executor> executorProvider, DependencyProvider<PageCache> cacheProvider, DependencyProvider<PageDispatcher> dispatcherProvider, DependencyProvider<PageClient> clientProvider) {
      return new PageLoaderFactory(executorProvider, cacheProvider, dispatcherProvider, clientProvider);
   }

   /**
    * Builds a loader straight from ready values, skipping the providers.
    */
   public static PageLoader newInstance(Executor executor, PageCache cache, PageDispatcher dispatcher, PageClient client) {
      return new PageLoader(executor, cache, dispatcher, client);
   }

   @Override
   public PageLoader get() {
      // Providers are queried in constructor order on every call, and each call builds a new
      // PageLoader; whether the parts are shared between loaders depends on what each provider
      // returns.
      return newInstance(this.executorProvider.get(), this.cacheProvider.get(), this.dispatcherProvider.get(), this.clientProvider.get());
   }
}
