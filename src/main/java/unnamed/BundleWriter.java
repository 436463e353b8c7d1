package unnamed;

/**
 * Writes its values into the given android.os.Bundle.
 */
public interface BundleWriter {
    /**
     * The parameter is typed Object, so passing anything but a Bundle is not caught at compile
     * time.
     */
    void writeToBundle(Object bundle);
}
