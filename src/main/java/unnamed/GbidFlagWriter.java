/*
 * Holds one boolean and writes it into a Bundle under the "is_gbid" key.
 */
package unnamed;

import android.os.Bundle;

/**
 * Applies a gbid flag to the bundle.
 */
public final class GbidFlagWriter implements BundleWriter {
    public final boolean gbidFlag;

    public GbidFlagWriter(boolean gbidFlag) {
        this.gbidFlag = gbidFlag;
    }

    /**
     * Casts the argument, so a non-Bundle object throws ClassCastException.
     */
    @Override
    public final void writeToBundle(Object bundle) {
        ((Bundle) bundle).putBoolean("is_gbid", this.gbidFlag);
    }
}
