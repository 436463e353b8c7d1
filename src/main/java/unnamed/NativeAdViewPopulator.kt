/*
 * Builds an AdMob native ad view from one of two layouts, fills it from a loaded NativeAd, and
 * makes it the only child of the caller's FrameLayout. Both populate methods take the same path:
 * inflate, register the asset views with the NativeAdView, then bind media, text and, in the icon
 * variant, the icon. Next they look up the Mean entry for the slot through MeanRepository and
 * AdPlacementRules to choose the call-to-action styling, and finally attach the view. The nested
 * listeners go on the MediaView so that any ImageView it adds keeps its image's aspect ratio.
 * Nothing is kept between calls, and each call builds a fresh view.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.bean.Mean

object NativeAdViewPopulator {


    /**
     * Uses the ad_native_icon layout, which adds an icon view to what populateMediaAd shows. It
     * inflates and attaches views, so it must run on the UI thread.
     */
    fun populateIconAd(
        activity: Activity,
        container: FrameLayout,
        nativeAd: NativeAd,
        slot: Int
    ) {
        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent so the view is attached only at the end, after it is fully
        // bound. Because of this, the layout params of the layout's root element are not applied.
        val nativeAdView =
            inflater.inflate(R.layout.ad_native_icon, null, false) as NativeAdView
        val mediaView: MediaView = nativeAdView.findViewById(R.id.adv_media_view)
        val iconView: ImageView = nativeAdView.findViewById(R.id.adv_icon)
        val headView: TextView = nativeAdView.findViewById(R.id.adv_head)
        val bodyView: TextView = nativeAdView.findViewById(R.id.adv_body)
        val callToActionView: TextView = nativeAdView.findViewById(R.id.adv_install)

        // 设置视图
        nativeAdView.setMediaView(mediaView)
        nativeAdView.setIconView(iconView)
        nativeAdView.setHeadlineView(headView)
        nativeAdView.setBodyView(bodyView)
        nativeAdView.setCallToActionView(callToActionView)
        // Set before setMediaContent so that an ImageView the MediaView adds while taking the
        // content already gets adjustViewBounds.
        mediaView.setOnHierarchyChangeListener(IconImageBoundsListener())
        mediaView.setMediaContent(nativeAd.getMediaContent())
        val nativeAdIcon = nativeAd.getIcon()
        // A missing icon leaves image null, which clears any drawable the layout had.
        var image: Drawable? = null
        if (nativeAdIcon != null) {
            image = nativeAdIcon.getDrawable()
        }
        iconView.setImageDrawable(image)

        // 设置其他视图内容
        headView.setText(nativeAd.getHeadline())
        bodyView.setText(nativeAd.getBody())
        callToActionView.setText(nativeAd.getCallToAction())

        // If the repository returns no list, targetMean stays null, and that keeps the button
        // hidden below.
        val meanList = MeanRepository.getMeanList()
        var targetMean: Mean? = null
        if (meanList != null) {
            targetMean = AdPlacementRules.findMeanByAdslie(meanList, slot)
        }

        // 设置 CTA 颜色和背景
        callToActionView.setVisibility(View.INVISIBLE)
        if (nativeAd.getCallToAction() != null && null != targetMean) {
            callToActionView.setVisibility(View.VISIBLE)
            val advButtionCondition: Int = targetMean.advButtionCondition
            // Values other than 0, 1 and 2 still show the button but keep the layout's own text
            // color and background. For example, advButtionCondition 3 leaves both unchanged.
            when (advButtionCondition) {
                1 -> {
                    callToActionView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    callToActionView.setBackgroundResource(R.drawable.corner8_red_fill_ovel)
                }

                2 -> {
                    callToActionView.setTextColor(ContextCompat.getColor(activity, R.color.button2))
                    callToActionView.setBackgroundResource(R.drawable.corner8_purple_fill_ovel)
                }

                0 -> {
                    callToActionView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    callToActionView.setBackgroundResource(R.drawable.corner8_blue_fill_ovel)
                }
            }
        }

        // Called after every asset view is registered, so the SDK can track impressions and clicks
        // on those views.
        nativeAdView.setNativeAd(nativeAd)
        // Clearing first keeps one ad view in the container, so a repeat call for the same
        // container replaces the old ad.
        container.removeAllViews()
        container.addView(nativeAdView)
    }

    /**
     * Same flow as populateIconAd, but with the ad_native layout and no icon view. The
     * call-to-action visibility and color rules are identical.
     */
    fun populateMediaAd(
        activity: Activity,
        container: FrameLayout,
        nativeAd: NativeAd,
        slot: Int
    ) {
        val inflater = LayoutInflater.from(activity)
        val nativeAdView = inflater.inflate(R.layout.ad_native, null, false) as NativeAdView
        val mediaView: MediaView = nativeAdView.findViewById(R.id.adv_media_view)
        val headView: TextView = nativeAdView.findViewById(R.id.adv_head)
        val bodyView: TextView = nativeAdView.findViewById(R.id.adv_body)
        val callToActionView: TextView = nativeAdView.findViewById(R.id.adv_install)

        // 设置视图
        nativeAdView.setMediaView(mediaView)
        nativeAdView.setHeadlineView(headView)
        nativeAdView.setBodyView(bodyView)
        nativeAdView.setCallToActionView(callToActionView)

        // Registered before the content is set, for the same reason as in populateIconAd.
        mediaView.setOnHierarchyChangeListener(ImageBoundsListener())
        mediaView.setMediaContent(nativeAd.getMediaContent())

        // 设置其他视图内容
        headView.setText(nativeAd.getHeadline())
        bodyView.setText(nativeAd.getBody())
        callToActionView.setText(nativeAd.getCallToAction())

        val meanList = MeanRepository.getMeanList()
        var targetMean: Mean? = null
        if (meanList != null) {
            targetMean = AdPlacementRules.findMeanByAdslie(meanList, slot)
        }

        // 设置 CTA 颜色和背景
        callToActionView.setVisibility(View.INVISIBLE)
        if (nativeAd.getCallToAction() != null && null != targetMean) {
            callToActionView.setVisibility(View.VISIBLE)
            val advButtionCondition: Int = targetMean.advButtionCondition
            when (advButtionCondition) {
                1 -> {
                    callToActionView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    callToActionView.setBackgroundResource(R.drawable.corner8_red_fill_ovel)
                }

                2 -> {
                    callToActionView.setTextColor(ContextCompat.getColor(activity, R.color.button2))
                    callToActionView.setBackgroundResource(R.drawable.corner8_purple_fill_ovel)
                }

                0 -> {
                    callToActionView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    callToActionView.setBackgroundResource(R.drawable.corner8_blue_fill_ovel)
                }
            }
        }

        nativeAdView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(nativeAdView)
    }


    /**
     * Turns on adjustViewBounds for each ImageView the MediaView adds, so the image scales while
     * keeping its aspect ratio. Children of other types are ignored, and removals do nothing.
     */
    class IconImageBoundsListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }


    /**
     * Behaves the same as IconImageBoundsListener and is the one attached by populateMediaAd.
     */
    class ImageBoundsListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.setAdjustViewBounds(true)
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }
}
