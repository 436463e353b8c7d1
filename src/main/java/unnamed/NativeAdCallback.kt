package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Callbacks a native ad slot receives: the loaded ad (or null), a click, a failed load, and, when
 * it waits for a load in progress, that the wait has begun.
 */
interface NativeAdCallback {
    fun waitsForLoad(): Boolean
    fun onNativeAdLoaded(nativeAd: NativeAd?)
    fun onAdClicked()
    fun acceptsLoadedAd():Boolean
    fun onAdFailedToLoad()
    fun onAdLoading()
}
