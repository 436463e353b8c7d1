package unnamed

import android.app.Activity
import java.util.LinkedHashMap

/**
 * Native ads: one AdManager unit per placement, kept while it is loading or holds an ad young
 * enough to show, and replaced otherwise.
 */
object NativeAdManager {
    private val ads: MutableMap<Int, AdManager> = LinkedHashMap()

    // Set by a native ad click; the app's return from the background then skips its hot-start ad.
    private var adClicked = false

    // True once a banner screen is destroyed: no unit is preloaded until a banner click clears it.
    private var suspended = false

    fun loadNativeAd(delayPreload: Boolean, activity: Activity, placementId: Int, callback: NativeAdCallback) {
        // A blocked placement answers at once with null and creates no unit.
        if (!AdPlacementRules.canShowAd(placementId)) {
            callback.onNativeAdLoaded(null)
            return
        }
        val current = ads[placementId]
        // A unit that is loading or holds a valid ad is reused. Otherwise a new one replaces the
        // map entry for that placement.
        val unit = if (current != null && current.isLoadingOrHasValidAd()) current else newUnit(activity, placementId)
        unit.tryToLoadAd(delayPreload, activity, placementId, callback)
    }

    /** Preloads a unit for the placement, for the next screen that asks for it. */
    fun preload(activity: Activity, placementId: Int) {
        if (suspended || !AdPlacementRules.canShowAd(placementId)) return
        // Replaces only a missing, idle or expired unit, so a preload never interrupts one still
        // loading.
        if (ads[placementId]?.isLoadingOrHasValidAd() != true) newUnit(activity, placementId)
    }

    fun setPreloadSuspended(suspend: Boolean) {
        suspended = suspend
    }

    fun isAdClicked(): Boolean = adClicked

    fun setAdClicked(clicked: Boolean) {
        adClicked = clicked
    }

    /** The home banner can be refreshed when a newer ad is already waiting in its unit. */
    fun canRefresh(): Boolean = ads[AdPosition.ADV_HOME_BANNER.getId()]?.hasValidAd() == true

    private fun newUnit(activity: Activity, placementId: Int): AdManager {
        // The third argument is true only when MeanRepository's state is 3 at creation time.
        val unit = AdManager(activity, placementId, MeanRepository.getState() == 3)
        ads[placementId] = unit
        return unit
    }
}
