/*
 * Pairs a fixed listener with an on/off flag; the flag is volatile, so a change made on one thread
 * is seen by readers on another.
 */
package unnamed;

/**
 * Holds a listener and whether it is enabled.
 */
public final class ListenerHolder<L> {
    public final L listener;
    private volatile boolean enabled;

    public ListenerHolder(L listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
