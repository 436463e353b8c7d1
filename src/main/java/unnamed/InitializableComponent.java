package unnamed;

/**
 * A component of a host that must be initialized once before use.
 */
public abstract class InitializableComponent {
    protected final ComponentHost host;
    private boolean initialized;

    /**
     * The host is fixed for the component's life.
     */
    protected InitializableComponent(ComponentHost host) {
        this.host = host;
    }

    public final void initialize() {
        if (initialized) throw new IllegalStateException("Can't initialize twice");
        // The flag is set only after onInitialize returns, so a setup that throws leaves the
        // component uninitialized and initialize can run again.
        onInitialize();
        initialized = true;
    }

    protected final void checkInitialized() {
        if (!initialized) throw new IllegalStateException("Not initialized");
    }

    // The component's own setup, run by initialize().
    public abstract boolean onInitialize();
}
