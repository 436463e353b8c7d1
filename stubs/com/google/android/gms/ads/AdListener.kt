// Stand-in for the Google Mobile Ads SDK (not served): lifecycle events of a native ad.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailed(error: AdError) {}
    open fun onAdShown() {}
    open fun onAdExpired() {}
    open fun onAdClosed() {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
}
