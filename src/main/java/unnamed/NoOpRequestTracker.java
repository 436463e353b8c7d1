package unnamed;

/**
 * Tracks nothing, for formats whose tracking is off.
 */
public final class NoOpRequestTracker implements RequestTracker {
    @Override
    public void begin() {
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setRequestInfo(String info) {
    }
}
