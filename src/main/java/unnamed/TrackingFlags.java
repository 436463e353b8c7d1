package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Per ad-format group: whether its requests are tracked; all off until switched on.
 */
public final class TrackingFlags {
    /**
     * AtomicBoolean lets one thread switch a group and other threads see the change.
     */
    public static final AtomicBoolean commonFormats = new AtomicBoolean(false);
    public static final AtomicBoolean extendedFormats = new AtomicBoolean(false);
    public static final AtomicBoolean singleFormat = new AtomicBoolean(false);
    public static final AtomicBoolean pairedFormats = new AtomicBoolean(false);

    private TrackingFlags() {
    }
}
