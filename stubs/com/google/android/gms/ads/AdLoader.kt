// Stand-in for the Google Mobile Ads SDK (not served): loads succeed, on the main looper, with a plain native ad for the unit id.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val unitId: String,
    private val onLoaded: ((NativeAd) -> Unit)?,
    private val listener: AdListener?
) {
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            onLoaded?.invoke(NativeAd(unitId, listener))
            listener?.onAdLoaded()
        }
    }

    class Builder(context: Context, private val unitId: String?) {
        private var onLoaded: ((NativeAd) -> Unit)? = null
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: (NativeAd) -> Unit) = apply { this.onLoaded = onLoaded }

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdLoader(unitId.orEmpty(), onLoaded, listener)
    }
}
