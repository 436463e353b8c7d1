// Stand-in for the Google Mobile Ads SDK (not served): result of a full-screen ad load.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdLoaded(ad: RewardedAd) {}
}
