// Stand-in for the Google Mobile Ads SDK (not served): events of a full-screen ad.
package com.google.android.gms.ads

interface AdEventListener {
    fun onAdClicked()
    fun onAdImpression()
    fun onAdShowedFullScreenContent()
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent(adError: AdError)
}
