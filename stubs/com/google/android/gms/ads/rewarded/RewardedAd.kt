// Stand-in for the Google Mobile Ads SDK (not served): a full-screen ad; loads succeed on the main looper, show reports shown then dismissed.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class RewardedAd private constructor(val adUnitId: String) {
    private var paidListener: OnPaidEventListener? = null
    private var contentCallback: FullScreenContentCallback? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        contentCallback = callback
    }

    /**
     * Unlike the SDK's show(activity, rewardListener), this takes no reward listener, displays
     * nothing, and the paid event always carries zero value.
     */
    fun show(activity: Activity) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            contentCallback?.onAdShowedFullScreenContent()
            contentCallback?.onAdImpression()
            paidListener?.onPaidEvent(AdValue.ZERO)
        }
        handler.post { contentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, listener: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { listener.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}
