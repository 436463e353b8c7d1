// Stand-in for the Google Mobile Ads SDK (not served): shows a native ad's media content as an image.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setMediaContent(content: MediaContent?) {
        removeAllViews()
        if (content == null) return
        val image = ImageView(context)
        image.setImageDrawable(content.mainImage)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
