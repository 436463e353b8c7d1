/*
 * Loads one rewarded ad when constructed and keeps it until show hands it to a caller. It logs
 * each load, display and click to the server and reports paid revenue. The load callbacks set
 * rewardedAd and isLoading, then call completeLoad, which answers the callback stored by show and
 * displays the ad. Every full-screen callback clears rewardedAd, so each loaded ad is shown at
 * most once. A displayed ad makes AdInsertManager load the next one.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ralvaria.colostrorrhea.CvApplication
import com.ralvaria.colostrorrhea.page.fragment.bean.IntrinsicValueBean
import com.ralvaria.colostrorrhea.page.fragment.bean.LogBean
import com.ralvaria.colostrorrhea.page.fragment.bean.Mean
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.util.Currency

class AdController(
  activity: Activity,
  adPosition: Int,
  connected: Boolean
) {
  private var activity: Activity? = null
  /**
   * Set only by show, and cleared once completeLoad answers it or by destroy, so each stored
   * callback gets a single onAdClosed.
   */
  private var callback: AdCallback? = null
  private var rewardedAd: RewardedAd? = null
  private var adRequest: AdRequest? = null

  private var adId: String? = null

  private var isLoading: Boolean = false
  /**
   * Millisecond time of the last successful load. isReady and isAvailable treat the ad as stale
   * after 3000000 ms, which is 50 minutes.
   */
  private var lastLoadTime: Long = 0
  private var adPosition: Int = 0
  private var connected: Boolean = false

  init {
    this.activity = activity
    this.adPosition = adPosition
    this.connected = connected
    // This is set before the load starts, so isAvailable reports true while the request is in
    // flight; with no ad id no request is made and it is cleared.
    this.isLoading = true
    this.adId = AdPlacementRules.getAdId()
    if (TextUtils.isEmpty(adId)) {
      isLoading = false
      rewardedAd = null
      Logger.info("广告id为空")
    } else {
      adRequest = buildAdRequest()
      Logger.info(if (this.connected) "连接广告加载中..." else "未连接广告加载中...")
      logAdEvent("", "ads_ask")
      val host = this.activity
      val id = this.adId
      val request = this.adRequest
      if (host != null && id != null && request != null) {
        RewardedAd.load(host, id, request, object : RewardedAdLoadCallback() {
          override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Logger.info((if (connected) "连接广告失败" else "未连接广告失败") + loadAdError.message)
            logAdEvent(loadAdError.message, "advert_seek_crash")
            isLoading = false
            rewardedAd = null
            completeLoad()
          }

          override fun onAdLoaded(ad: RewardedAd) {
            Logger.info(if (connected) "连接广告成功" else "未连接广告成功")
            logAdEvent("", "advert_seek_well")
            isLoading = false
            lastLoadTime = System.currentTimeMillis()
            rewardedAd = ad
            // Listeners are attached before completeLoad, because completeLoad may show the ad at
            // once to a caller that is already waiting.
            rewardedAd?.setOnPaidEventListener(paidEventListener)
            rewardedAd?.setFullScreenContentCallback(adEventCallback)
            completeLoad()
          }
        })
      }
    }
  }

  /**
   * Replaces the activity and position, so later logs, revenue and follow-up loads use the
   * caller's. A loaded ad is handed over at once. Otherwise a callback that waits for load stays
   * stored until a load callback runs completeLoad, and any other callback gets onAdClosed(false)
   * straight away.
   */
  fun show(activity: Activity, adPosition: Int, callback: AdCallback) {
    this.activity = activity
    this.adPosition = adPosition
    this.callback = callback
    if (rewardedAd != null) {
      completeLoad()
      return
    }
    if (callback.waitsForLoad() == true) {
      this.callback?.onAdLoading()
    } else {
      this.callback?.onAdClosed(false)
      this.callback = null
    }
  }

  @SuppressLint("CheckResult")
  fun logAdEvent(advertFeedback: String?, advertType: String?) {
    val detail = MeanRepository.getDetails()
      ?.getOrNull(MeanRepository.getSelected())
    val serverId = detail?.noId
    val userId = MeanRepository.getServerData()?.machineId?.toLong()
    val meanList = MeanRepository.getMeanList()
    val advert = meanList?.let { AdPlacementRules.findMeanByAdslie(it, adPosition) }
    ApiClient.getInstance()
      .reportAdsLog(
        serverId,
        advertFeedback,
        userId,
        advertType,
        advert?.plates.toString(),
        advert?.title,
        advert?.posterId,
        advert?.adslie.toString()
      )
      ?.subscribe(Consumer<LogBean?> { }, Consumer { obj: Throwable -> obj.printStackTrace() })
  }

  @SuppressLint("CheckResult")
  fun reportPaidEvent(
    serverAddressIp: String?,
    currencyCode: String,
    precision: Int,
    valueMicros: Long,
    mean: Mean?
  ) {
    val country = MeanRepository.getDetails()
      ?.getOrNull(MeanRepository.getSelected())
      ?.likelyNameEn
    ApiClient.getInstance()
      .getIntrinsicValue(
        serverAddressIp,
        mean?.posterId,
        mean?.adPattern.toString(),
        currencyCode,
        precision.toString(),
        valueMicros.toString(),
        country
      )
      .subscribe(
        Consumer<IntrinsicValueBean?> { },
        Consumer<Throwable> { obj: Throwable -> obj.printStackTrace() })
  }

  /**
   * The server report is sent only when connected, while local revenue tracking runs in both
   * cases.
   */
  private fun reportRevenue(adValue: AdValue) {
    if (this.connected) {
      val connectionParam = MeanRepository.getServerData()?.connectionParam
      // server address follows "remote " and ends at the next space or line end
      val serverIp = connectionParam?.substringAfter("remote ", "")
      // For example "remote abc 1194" gives "abc", and a parameter without "remote " gives an
      // empty address.
      val serverAddressIp = serverIp?.takeWhile { !it.isWhitespace() }
      val currencyCode = adValue.currencyCode
      val precision = adValue.precisionType
      val valueMicros = adValue.valueMicros
      val advert = MeanRepository.getMeanList()
        ?.let { list -> AdPlacementRules.findMeanByAdslie(list, this.adPosition) }
      reportPaidEvent(serverAddressIp, currencyCode, precision, valueMicros, advert)
    }
    // Micros are divided by 1,000,000 and multiplied by 0.7, so 2,500,000 micros are tracked as
    // 1.75 in the ad's currency.
    activity?.let { RevenueTracker.getInstance(it) }
      ?.trackRevenue(
        BigDecimal(adValue.valueMicros)
          .divide(BigDecimal("1000000.0"))
          .multiply(BigDecimal("0.7")),
        Currency.getInstance(adValue.currencyCode)
      )
  }

  private fun buildAdRequest(): AdRequest {
    return AdRequest.Builder().build()
  }

  /**
   * True only after a finished load whose ad has not been shown and is at most 3000000 ms old. An
   * ad loaded 49 minutes ago passes, and one loaded 51 minutes ago does not.
   */
  fun isReady(): Boolean {
      val currentTimeMillis = System.currentTimeMillis()
      return !this.isLoading && this.rewardedAd != null && currentTimeMillis - this.lastLoadTime <= 3000000
    }

  /**
   * With a stored callback and a loaded ad, it reports true, clears the callback and then shows
   * the ad. Otherwise any callback gets false and is cleared, so no caller is answered twice.
   */
  fun completeLoad() {
    val callback: AdCallback? = this.callback
    if (callback != null && this.rewardedAd != null) {
      callback.onAdClosed(true)
      this.callback = null
      activity?.let { rewardedAd?.show(it) }
    } else {
      callback?.onAdClosed(false)
      this.callback = null
    }
  }

  /**
   * Unlike isReady, this is also true while a load is still in flight.
   */
  fun isAvailable(): Boolean {
      val currentTimeMillis = System.currentTimeMillis()
      return this.isLoading || (this.rewardedAd != null && currentTimeMillis - this.lastLoadTime <= 3000000)
    }

  fun destroy() {
    this.callback = null
  }

  private val paidEventListener = OnPaidEventListener {
    reportRevenue(it)
  }

  /**
   * Each callback clears rewardedAd, so once the ad is displayed, clicked, dismissed or fails to
   * show, isReady turns false and the ad is not shown again.
   */
  private val adEventCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
    override fun onAdClicked() {
      Logger.info(if (connected) "连接广告点击" else "未连接广告点击")
      logAdEvent("", "hold_ad_trip")
      rewardedAd = null
      AdPlacementRules.recordAdEvent(true, this@AdController.adPosition)
      AdInsertManager.adClicked = true
      CvApplication.getInstance().finishAdActivities()
    }

    override fun onAdImpression() {
      rewardedAd = null
    }

    override fun onAdShowedFullScreenContent() {
      rewardedAd = null
      Logger.info(if (connected) "连接广告展示" else "未连接广告展示")
      logAdEvent("", "adv_model")
      AdPlacementRules.recordAdEvent(false, this@AdController.adPosition)
      this@AdController.activity?.let {
        // Starts loading the next ad for the same position through AdInsertManager.
        AdInsertManager.loadAd(it, this@AdController.adPosition)
      }
    }

    override fun onAdDismissedFullScreenContent() {
      rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
      rewardedAd = null
    }
  }
}
