// Stand-in for the Google Mobile Ads SDK (not served): lifecycle events of a native ad.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
}
