// Stand-in for the Google Mobile Ads SDK (not served): the native ad's root view; binding an ad counts an impression, a tap on its call to action a click.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var mediaView: MediaView? = null
    private var iconView: View? = null
    private var headlineView: View? = null
    private var bodyView: View? = null
    private var callToActionView: View? = null

    fun setMediaView(view: MediaView?) { mediaView = view }
    fun setIconView(view: View?) { iconView = view }
    fun setHeadlineView(view: View?) { headlineView = view }
    fun setBodyView(view: View?) { bodyView = view }
    fun setCallToActionView(view: View?) { callToActionView = view }

    fun setNativeAd(ad: NativeAd) {
        // Here only this view clicks; in the SDK every asset does.
        callToActionView?.setOnClickListener { ad.performClick() }
        ad.recordImpression()
    }
}
