// Stand-in for the Google Mobile Ads SDK (not served): a plain native ad whose texts come from its ad unit id.
package com.google.android.gms.ads.nativead

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class NativeAd(private val unitId: String, private var listener: AdListener?) {
    private var paidListener: OnPaidEventListener? = null
    private var impressed = false

    class Image(private val drawable: Drawable) {
        fun getDrawable(): Drawable = drawable
    }

    fun getHeadline(): String = "Ad $unitId"
    fun getBody(): String = "Sponsored content for ad unit $unitId"
    fun getCallToAction(): String = "Open"
    fun getIcon(): Image = Image(ColorDrawable(Color.GRAY))
    fun getMediaContent(): MediaContent = MediaContent(ColorDrawable(Color.LTGRAY))

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun destroy() {
        listener = null
        paidListener = null
    }

    // Called by NativeAdView once the ad is bound: one impression and one (zero) paid event.
    internal fun recordImpression() {
        if (impressed) return
        impressed = true
        Handler(Looper.getMainLooper()).post {
            listener?.onAdImpression()
            paidListener?.onPaidEvent(AdValue.ZERO)
        }
    }

    internal fun performClick() {
        listener?.onAdClicked()
    }
}
