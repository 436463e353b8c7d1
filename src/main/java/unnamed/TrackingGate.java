package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether request tracking may run at all; off until switched on.
 */
public final class TrackingGate {
    public static final AtomicBoolean available = new AtomicBoolean(false);

    private TrackingGate() {
    }

    public static boolean isAvailable() {
        // Reads the current flag, which may change between calls.
        return available.get();
    }
}
