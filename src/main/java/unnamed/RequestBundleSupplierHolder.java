/*
 * Eager singleton: the static field is built once when the class loads, and instance() always
 * returns that object.
 */
package unnamed;

/**
 * Holds the one RequestBundleSupplier.
 */
public final class RequestBundleSupplierHolder {
    private static final RequestBundleSupplier INSTANCE = new RequestBundleSupplier();

    private RequestBundleSupplierHolder() {
    }

    public static RequestBundleSupplier instance() {
        return INSTANCE;
    }
}
