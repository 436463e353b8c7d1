package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the ads SDK; onComplete runs once it is ready.
 */
object AdInitializer {
    fun init(context: Context, onComplete: () -> Unit) {
        // onComplete only signals that the SDK has started; this call loads no ad.
        MobileAds.initialize(context, onComplete)
    }
}
