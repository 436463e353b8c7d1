// Stand-in for the Google Mobile Ads SDK (not served): result of a full-screen ad load.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

interface RewardedAdLoadListener {
    fun onAdFailedToLoad(loadAdError: LoadAdError)
    fun onAdLoaded(ad: RewardedAd)
}
