/*
 * Loads one native ad through the Google Mobile Ads SDK as soon as it is built, and holds the
 * result with its load time. A caller attaches a NativeAdCallback through tryToLoadAd. deliverAd
 * runs then and again when the ad arrives, and it either hands over the held ad, signals loading,
 * or delivers null and drops the callback. Listener events log the event, report it through
 * reportEvent and clear the held ad. After an impression they also start NativeAdManager.preload,
 * either at once or through DelayedPreloadTask. Paid events feed reportPaidEvent when connected
 * and RevenueTracker when a host is set.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.ralvaria.colostrorrhea.page.fragment.bean.Mean
import java.math.BigDecimal
import java.util.Currency
import java.util.Timer
import java.util.TimerTask

/**
 * The constructor arguments seed activeContext, index and nativeConnected. tryToLoadAd may later
 * replace the host and index, so the listener uses whatever values are current when each event
 * fires.
 */
class AdManager(
    activeContext: Activity,
    placementIndex: Int,
    connectivityOk: Boolean
) {

    /**
     * This is set only by tryToLoadAd and read at impression time to choose between a delayed and
     * an immediate preload.
     */
    private var delayPreload: Boolean? = false
    private var activeContext: Activity? = activeContext
    /**
     * This holds the time of the last forNativeAd delivery, and the 3000000 ms checks measure the
     * ad's age from it.
     */
    private var loadTime: Long = 0
    private var adRequestInFlight: Boolean = false
    private var adLoadCallback: NativeAdCallback? = null
    private var index: Int = 0
    private var loadedAd: NativeAd? = null
    private var nativeConnected: Boolean = false

    init {
        // Marked in flight before the request starts, so isLoadingOrHasValidAd is true during
        // loading; load success or failure clears it, and so does a missing unit id.
        adRequestInFlight = true
        this.index = placementIndex
        this.nativeConnected = connectivityOk
        // An empty or null unit id skips loading entirely, which leaves the manager idle with no
        // ad.
        val unitId = AdPlacementRules.getBannerPosterId(
        )
        if (TextUtils.isEmpty(unitId)) {
            adRequestInFlight = false
            loadedAd = null
        } else {
            if (nativeConnected) {
                Logger.info("连接原生广告加载")
            } else {
                Logger.info("未连接原生广告加载")
            }
            // Each manager that has a unit id reports one ads_ask event before the request is
            // built.
            reportEvent("", "ads_ask")
            val builder = activeContext?.let {
                AdLoader.Builder(it, unitId)
                    .forNativeAd {
                        loadedAd = it
                        loadTime = System.currentTimeMillis()
                        deliverAd()
                    }.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            if (nativeConnected) {
                                Logger.info("连接原生广告失败" + error.errorCode)
                            } else {
                                Logger.info("未连接原生广告失败" + error.errorCode)
                            }
                            adRequestInFlight = false
                            loadedAd = null
                            // With no callback attached yet, the failure shows only as
                            // isLoadingOrHasValidAd turning false.
                            adLoadCallback?.onAdFailedToLoad()
                            reportEvent(error.errorCode,"advert_seek_crash")
                        }

                        override fun onAdImpression() {
                            if (nativeConnected) {
                                Logger.info("连接原生广告展示")
                            } else {
                                Logger.info("未连接原生广告展示")
                            }
                            // A shown ad is dropped, so hasValidAd turns false and later use needs
                            // a fresh load.
                            loadedAd = null
                            AdPlacementRules.recordAdEvent(false, index)
                            // With delayPreload, NativeAdManager.preload runs after 5000 ms on a
                            // Timer thread; otherwise it runs at once on the listener's thread.
                            if (delayPreload == true) {
                                val timer = Timer()
                                val task: DelayedPreloadTask = DelayedPreloadTask(this@AdManager, timer)
                                timer.schedule(task, 5000)
                            } else {
                                this@AdManager.activeContext?.let {
                                    NativeAdManager.preload(it, index)
                                }
                            }
                            reportEvent("","adv_model")
                        }

                        override fun onAdOpened() {
                            loadedAd = null
                        }

                        override fun onAdClosed() {
                            loadedAd = null
                        }

                        override fun onAdLoaded() {
                            if (nativeConnected) {
                                Logger.info("连接原生广告成功")
                            } else {
                                Logger.info("未连接原生广告成功")
                            }
                            adRequestInFlight = false
                            reportEvent("","advert_seek_well")
                            // The paid listener is attached only if the ad is already stored when
                            // onAdLoaded runs.
                            loadedAd?.setOnPaidEventListener { ad: AdValue ->
                                this@AdManager.onPaidEvent(ad)
                            }
                        }

                        override fun onAdClicked() {
                            if (nativeConnected) {
                                Logger.info("连接原生广告点击")
                            } else {
                                Logger.info("未连接原生广告点击")
                            }
                            reportEvent("","hold_ad_trip")
                            loadedAd = null
                            // The click is recorded only when an earlier native click is still flagged;
                            // the flag is then set to true either way.
                            if (NativeAdManager.isAdClicked() == true){
                                AdPlacementRules.recordAdEvent(true, index)
                            }
                            adLoadCallback?.onAdClicked()
                            NativeAdManager.setAdClicked(true)
                        }
                    })
            }
            val loader = builder?.build()
            loader?.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Sends one ad log entry made from the selected detail's noId, the server machineId as a Long
     * and the Mean that findMeanByAdslie matches to the current index. Errors are printed and
     * otherwise ignored.
     */
    @SuppressLint("CheckResult")
    fun reportEvent(id: String?, adsType: String?) {
        // nodeId is null when the list or the entry at the current index is absent.
        val nodeId = MeanRepository.getDetails()?.run {
            getOrNull(MeanRepository.getSelected())?.let {
                it.noId
            }
        }
        val uid = MeanRepository.getServerData()?.let {
            it.machineId?.toLong()
        }
        val advert = MeanRepository.getMeanList()
            ?.let { AdPlacementRules.findMeanByAdslie(it, index) }
        ApiClient.getInstance().reportAdsLog(
            nodeId, id, uid, adsType,
            advert?.plates.toString(), advert?.title,
            advert?.posterId,
            advert?.adslie.toString()
        )?.subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Replaces the host, index and callback, then calls deliverAd at once. A held ad is delivered
     * immediately; otherwise the callback hears loading or gets null and is detached.
     */
    fun tryToLoadAd(
        delayPreload: Boolean,
        host: Activity,
        placementId: Int,
        callback: NativeAdCallback
    ) {
        this.delayPreload = delayPreload
        this.activeContext = host
        this.index = placementId
        adLoadCallback = callback
        deliverAd()
    }

    fun deliverAd() {
        // A held ad is passed on only when the callback's acceptsLoadedAd is true; without a usable
        // callback state, null is delivered.
        if (loadedAd != null && adLoadCallback?.acceptsLoadedAd()==true) {
            adLoadCallback?.onNativeAdLoaded(loadedAd)
        } else if (adLoadCallback?.waitsForLoad() == true) {
            adLoadCallback?.onAdLoading()
        } else {
            adLoadCallback?.onNativeAdLoaded(null)
            // After the callback is detached, a later ad arrival finds no callback, and the ad
            // stays held for the next tryToLoadAd.
            adLoadCallback = null
        }
    }

    /**
     * Reports one paid event with the caller's id, the selected detail's likelyNameEn as the
     * country, and the numeric values sent as strings.
     */
    @SuppressLint("CheckResult")
    fun reportPaidEvent(
        id: String?,
        currencyCode: String,
        precisionType: Int,
        valueMicros: Long,
        advert: Mean?
    ) {
        val country = MeanRepository.getDetails()?.run {
            getOrNull(MeanRepository.getSelected())?.let {
                it.likelyNameEn
            }
        }
        ApiClient.getInstance().getIntrinsicValue(
            id,
            advert?.posterId,
            advert?.adPattern.toString(),
            currencyCode,
            precisionType.toString(),
            valueMicros.toString(),
            country
        ).subscribe({ }, { it.printStackTrace() })
    }

    private fun onPaidEvent(ad: AdValue) {
        if (nativeConnected) {
            // The remote host is the word that follows "remote " in the connection parameter
            val connectParam = MeanRepository.getServerData()?.connectionParam
            // For example, "remote gw 1194" gives afterRemote "gw 1194" and remote "gw". If
            // "remote " is absent, the id becomes an empty string.
            val afterRemote = connectParam?.substringAfter("remote ", "")
            val remote = afterRemote?.takeWhile { !it.isWhitespace() }
            reportPaidEvent(
                remote, ad.currencyCode, ad.precisionType, ad.valueMicros,
                MeanRepository.getMeanList()?.let {
                    AdPlacementRules.findMeanByAdslie(
                        it,
                        this.index
                    )
                }
            )
        }
        // Micros are converted to currency units and 70% of the value is tracked
        (activeContext?.let {
            RevenueTracker.getInstance(it)
        })?.trackRevenue(
            BigDecimal(ad.valueMicros).divide(BigDecimal("1000000.0")).multiply(BigDecimal("0.7")),
            Currency.getInstance(ad.currencyCode)
        )
    }

    // A loaded ad stays usable for 50 minutes
    fun hasValidAd(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Unlike isLoadingOrHasValidAd, a request in flight makes this false.
        return !adRequestInFlight && loadedAd != null && currentTimeMillis - loadTime <= 3000000L
    }

    fun isLoadingOrHasValidAd(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Because && binds tighter than ||, a request in flight counts whatever the ad's age is.
        // With nothing in flight, an ad held for 60 minutes gives false.
        return adRequestInFlight || loadedAd != null && currentTimeMillis - loadTime <= 3000000L
    }

    /**
     * Runs on the Timer's thread, and reads the manager's current host and index when it fires,
     * not when it was scheduled. The timer is cancelled then, so its thread ends.
     */
    class DelayedPreloadTask(private val manager: AdManager, private val timer: Timer) : TimerTask() {
        override fun run() {
            timer.cancel()
            manager.activeContext?.let {
                NativeAdManager.preload(
                    it,
                    manager.index,
                )
            }
        }
    }
}
