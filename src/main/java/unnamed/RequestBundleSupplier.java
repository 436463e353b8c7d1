/*
 * Singleton supplier, reached through a holder, whose get() returns a new empty Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class RequestBundleSupplier implements InstanceProvider {

    public static RequestBundleSupplier getInstance() {
        return RequestBundleSupplierHolder.instance();
    }

    @Override
    public final Object get() {
        return new Bundle();
    }
}
