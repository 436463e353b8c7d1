package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Callbacks a native ad slot receives over its load, show and close lifecycle.
 */
interface NativeAdCallback {
    fun isValid(): Boolean
    fun onNativeAdLoaded(nativeAd: NativeAd?)
    fun onAdFailed()
    fun isExpired():Boolean
    fun onAdClosed()
    fun onAdClicked()
}
