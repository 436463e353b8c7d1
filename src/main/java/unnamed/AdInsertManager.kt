package unnamed

import android.app.Activity

import java.util.LinkedHashMap

/**
 * Slot-keyed cache of interstitial ads shared process-wide; each slot holds at most one AdController,
 * replaced only when the current one is missing or no longer available.
 */
object AdInsertManager {
    // Set by an interstitial click; the app's return from the background then skips its hot-start ad.
    var adClicked = false

    @JvmField
    val ads: MutableMap<Any, AdController> = LinkedHashMap()

    fun showInsertAd(activity: Activity, placementId: Int, callback: AdCallback) {
        if (AdPlacementRules.canShowAd(placementId)) {
            val adSlot = AdSlot.ADV_CONNECTED_INSERT

            // Check if we already have an ad for this slot
            val currentAd = ads[adSlot]

            // If the ad doesn't exist or is no longer available, create a new one
            if (currentAd == null || !currentAd.isAvailable()) {
                ads[adSlot] = AdController(
                    activity,
                    placementId,
                    true
                )
            }

            // Use the ad (either newly created or the existing available one)
            // We need to get it again since it may have been replaced above
            val adToShow = ads[adSlot]
            // A freshly created ad that is not available (no ad id) shows nothing, and the
            // callback is told so.
            if (adToShow != null && adToShow.isAvailable()) {
                adToShow.show(activity, placementId, callback)
            } else {
                callback.onAdClosed(false)
            }
        } else {
            // Placement is disabled: preload an ad and report that none was shown
            loadAd(activity, placementId)
            callback.onAdClosed(false)
        }
    }

    fun loadAd(activity: Activity, placementId: Int) {

        val adVersion = MeanRepository.getMode()

        // Version 3 preloads into the connected slot when any of the eight insert positions is
        // enabled; every other version, including null, preloads the not-connected slot and checks
        // only the start, home and back-home positions.
        if (adVersion != null && adVersion == 3) {
            if (AdPlacementRules.canShowAd(
                    AdPosition.ADV_START_INSERT.getId(),
                    AdPosition.ADV_HOME_INSERT.getId(),
                    AdPosition.ADV_BACK_HOME_INSERT.getId(),
                    AdPosition.ADV_CONNECT_INSERT.getId(),
                    AdPosition.ADV_DISCONNECT_INSERT.getId(),
                    AdPosition.ADV_BACK_REPORT_INSERT.getId(),
                    AdPosition.ADV_WALLPAPER_SAVE_INSERT.getId(),
                    AdPosition.ADV_SPEED_TEST_INSERT.getId()
                )) {

                val adSlot = AdSlot.ADV_CONNECTED_INSERT

                // Check if we already have an ad for this slot
                val currentAd = ads[adSlot]

                // If the ad doesn't exist or is no longer available, create a new one
                if (currentAd == null || !currentAd.isAvailable()) {
                    // The slot keeps the placementId of whichever call created it, so a later show
                    // for another placement reuses this instance.
                    ads[adSlot] = AdController(
                        activity,
                        placementId,
                        true
                    )
                }
            }
        } else {
            if (AdPlacementRules.canShowAd(
                    AdPosition.ADV_START_INSERT.getId(),
                    AdPosition.ADV_HOME_INSERT.getId(),
                    AdPosition.ADV_BACK_HOME_INSERT.getId()
                )) {

                val adSlot = AdSlot.ADV_NOTCONNECTED_INSERT

                // Check if we already have an ad for this slot
                val currentAd = ads[adSlot]

                // If the ad doesn't exist or is no longer available, create a new one
                if (currentAd == null || !currentAd.isAvailable()) {
                    ads[adSlot] = AdController(
                        activity,
                        placementId,
                        false
                    )
                }
            }

        }
        
    }

    fun tryShowAd(activity: Activity, placementId: Int, callback: AdCallback) {

        if (AdPlacementRules.canShowAd(placementId)) {

            val adVersion = MeanRepository.getMode()

            // Only ad versions 1 and 3 may show from the cache; any other version, or null, skips
            // straight to preloading and reports no ad.
            if ((adVersion != null) && (adVersion == 1 || adVersion == 3)) {

                val connectedSlot = AdSlot.ADV_CONNECTED_INSERT
                val notConnectedSlot = AdSlot.ADV_NOTCONNECTED_INSERT


                val connectedAd = ads[connectedSlot]
                val notConnectedAd = ads[notConnectedSlot]

                // Ready ads come first, connected slot before not-connected slot
                if (connectedAd != null && connectedAd.isReady()) {
                    ads[connectedSlot]?.show(activity, placementId, callback)
                    return
                }

                if (notConnectedAd != null && notConnectedAd.isReady()) {
                    ads[notConnectedSlot]?.show(activity, placementId, callback)
                    return
                }

                // Then ads that are merely available, in the same slot order
                if (connectedAd != null && connectedAd.isAvailable()) {
                    ads[connectedSlot]?.show(
                        activity,
                        placementId,
                        callback
                    )
                    return
                }

                if (notConnectedAd != null && notConnectedAd.isAvailable()) {
                    ads[notConnectedSlot]?.show(
                        activity,
                        placementId,
                        callback
                    )
                    return
                }

                // No ads available
                loadAd(activity, placementId)
                callback.onAdClosed(false)


            } else {

                loadAd(activity, placementId)
                callback.onAdClosed(false)

            }



        } else {
            loadAd(activity, placementId)
            callback.onAdClosed(false)
        }

    }

    /**
     * Drops the callback waiting on the connect ad (showInsertAd's slot), so a late load shows
     * nothing.
     */
    fun cancelAd() {
        ads[AdSlot.ADV_CONNECTED_INSERT]?.destroy()
    }

    /**
     * Entries stay in the map after destroy, so later calls still see them and check isAvailable
     * before reuse.
     */
    fun destroyAds() {
        ads[AdSlot.ADV_CONNECTED_INSERT]?.destroy()
        ads[AdSlot.ADV_NOTCONNECTED_INSERT]?.destroy()
    }
}
