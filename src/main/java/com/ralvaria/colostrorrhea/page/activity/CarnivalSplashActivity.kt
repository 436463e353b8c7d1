/*
 * Runs the splash screen: a rotating image is shown while a chain of network requests runs, and
 * the app then opens the home page or the privacy page. The chain starts in initListener and runs
 * through the gain token, install referrer, advertising means, app config and node listing
 * requests, each started from the previous one's subscribe callback. Several steps pass control on
 * even when their request fails. A 10-second CountDownTimer runs alongside the chain, and the
 * shared timedOut flag, also set in onDestroy, stops the chain from navigating again after the
 * timer or destruction. Replies are stored in MeanRepository and CacheCipher.
 */
package com.ralvaria.colostrorrhea.page.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.HomePageActivity
import com.ralvaria.colostrorrhea.page.fragment.bean.AdvertisingBean
import com.ralvaria.colostrorrhea.page.fragment.bean.AppConfigBean
import com.ralvaria.colostrorrhea.page.fragment.bean.GainTokenBean
import com.ralvaria.colostrorrhea.page.fragment.bean.GetListingBean
import com.ralvaria.colostrorrhea.page.fragment.bean.LogBean
import com.ralvaria.colostrorrhea.page.fragment.bean.ServerConfigBean
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdInitializer
import unnamed.AdInsertManager
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.AdCallback
import unnamed.ApiClient
import unnamed.CacheCipher
import unnamed.MeanRepository
import unnamed.CarnivalSplashActivityBinding
import unnamed.DeviceIdHolder

@SuppressLint("CustomSplashScreen")
class CarnivalSplashActivity : BaseActivity() {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when the timer finishes or the activity is destroyed. showInsertOrNavigate and the ad
     * callback read it so that a late chain reply does not navigate a second time.
     */
    private var timedOut = false
    private var splashImage: ImageView? = null
    private var splashBinding: CarnivalSplashActivityBinding? = null
    private var animation: Animation? = null

    /**
     * Written from the IO thread in installUpload and sent as the last argument of the save_user
     * log report.
     */
    private var advertisingId: String? = null

    private var isFirstLaunch = true

    private val requestCode = 1111

    override fun getLayoutId(): Int = R.layout.carnival_splash_activity
    override fun initView() {

    }

    override fun setBinding(binding: ViewDataBinding?) {
        // The cast throws if the binding is null or of another type, so every later use of
        // splashBinding assumes this ran first.
        splashBinding = binding as CarnivalSplashActivityBinding
    }

    override fun initData() {
        // The empty callback means nothing here waits for ad initialisation, and the request chain
        // starts independently of it.
        AdInitializer.init(this) { }

        // 10秒超时定时器
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // This is the fallback path whenever the chain stops early, for example after a non-OK
            // referrer response or a non-200 listing.
            override fun onFinish() {
                timedOut = true
                navigateNext(false)
            }
        }
        countDownTimer?.start()

        splashImage = splashBinding?.splashImage
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the animation
        // never starts on a dead view.
        lifecycleScope.launch {
            // IO线程预加载资源
            withContext(Dispatchers.IO) {
                animation =
                    AnimationUtils.loadAnimation(this@CarnivalSplashActivity, R.anim.rotate)
                animation?.setInterpolator(LinearInterpolator());
            }
            // Started back on the main thread: views are touched only there.
            splashImage?.startAnimation(animation)

        }

    }

    /**
     * 隐藏插屏广告并跳转到下一页面
     */
    private fun navigateNext(adShown: Boolean) {
        // The timer is cancelled first so that a navigation started by the ad callback is not
        // repeated by onFinish.
        countDownTimer?.cancel()
        AdInsertManager.destroyAds()
        // Only when the animation was loaded is it cancelled and cleared from the image.
        animation?.let {
            it.cancel()
            splashImage?.clearAnimation()
        }
        // isPrivacyAccepted() is compared with true, so a null result is treated as not agreed and
        // leads to the privacy page.
        if (CacheCipher.isPrivacyAccepted() == true) {
            startActivity(Intent(this, HomePageActivity::class.java))
        } else {
            startActivity(Intent(this, CarnivalPrivacyPolicyActivity::class.java))
        }
        closeActivity()
    }


    @SuppressLint("CheckResult")
    private fun fetchDetailListing() {
        val observable = ApiClient.getInstance().getListing()
        observable.subscribe(
            { response: GetListingBean ->
                if (response.ship == 200) {
                    MeanRepository.setPendingSelected(0)
                    val list =
                        response.detail
                    for (i in list.indices) {
                        // The entry whose likelyNameEn is "us" becomes the selected index, and
                        // loadDetailData reads that index next. With no such entry, the selected
                        // index keeps whatever value MeanRepository held before.
                        if (list[i].likelyNameEn == "us") {
                            MeanRepository.setSelected(i)
                            // nextInt(200) gives 0 to 199 and % 100 folds it to 0 to 99, so the
                            // "us" entry gets 100 to 199. For example, 150 gives 150 % 100 = 50,
                            // then 150.
                            list[i].pingInt =
                                100 + Random.nextInt(200) % 100
                        } else {
                            // The other entries get 200 to 399, because nextInt(400) % 200 is 0 to
                            // 199. For example, 350 gives 150, then 350.
                            list[i].pingInt =
                                200 + Random.nextInt(400) % 200
                        }
                    }
                    // The list is saved before loadDetailData runs, because that call reads it
                    // back from MeanRepository by the selected index.
                    MeanRepository.saveDetails(list)
                    loadDetailData()
                    // This is called right after loadDetailData issues its request. A non-200
                    // listing reply reaches neither call, so only the timer navigates.
                    showInsertOrNavigate()
                }
            },
            { obj: Throwable -> obj.printStackTrace() }
        )
    }

    /**
     * 显示插屏广告或直接跳转到下一页面
     */
    private fun showInsertOrNavigate() {
        // If the 10-second timer already fired and navigated away, or the splash was closed, the
        // flag is reset and nothing more is shown, so the next page is never opened twice.
        if (timedOut) {
            timedOut = false
            return
        }
        if (CacheCipher.isPrivacyAccepted() == true) {
           // Because waitsForLoad returns true, tryShowAd is asked to wait for a load. onAdClosed
           // is the only callback here that leads on to the next page.
           AdInsertManager.tryShowAd(this, AdPosition.ADV_START_INSERT.getId(), object : AdCallback{
               override fun waitsForLoad(): Boolean {
                   return true

               }

               override fun onAdLoading() {
                   Log.e("广告", "isShowInsert: 1111")
               }
               override fun onAdClosed(shown: Boolean) {
                   Log.e("广告", "isShowInsert: ")
                   countDownTimer?.cancel()
                   if (!timedOut) {
                       navigateNext(shown)
                   }
               }
           })

        } else {
            // Without privacy consent no insert ad is tried, and the splash moves straight to the
            // privacy page unless the timer already did.
            countDownTimer?.cancel()
            if (!timedOut) {
                navigateNext(false)
            }
        }
    }


    /**
     * 通知后台启动信息和设备ID，（如果当前没有进行）
     */
    private fun installUpload() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // getAdvertisingIdInfo blocks and may not be called on the main thread, hence
                    // Dispatchers.IO. Its failures land in the catch below.
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@CarnivalSplashActivity)
                    advertisingId = advertisingIdInfo.id
                    //保存当前时间
                    CacheCipher.setInstallTime(System.currentTimeMillis().toString())

                    // 请求日志上传
                    val observable = ApiClient.getInstance().reportLog(
                        null,
                        "",
                        null,
                        "",
                        "save_user",
                       advertisingId
                    )
                    observable.subscribe(
                        { result: LogBean ->
                            if (result.turnBack == 200) {
                                // The flag is set only on turnBack 200. Until then loadGainToken
                                // sees isUpload() == false on later launches and calls
                                // installUpload again.
                                CacheCipher.setUpload(true)

                            }
                        }
                    ) { e: Throwable -> e.printStackTrace() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * 生成ID，并请求网络
     */
    override fun initListener() {
        // Only an explicit false creates a new UUID, so a null privacy state leaves the stored one
        // untouched.
        if (CacheCipher.isPrivacyAccepted() == false) {
            val uuid = UUID.randomUUID().toString()
            CacheCipher.setFirstUuid(uuid)
        }
            this.loadGainToken()
    }

    @SuppressLint("CheckResult")
    private fun loadGainToken() {
        val observable = ApiClient.getInstance().getGainToken()
        observable.subscribe(
            { response: GainTokenBean ->
                if (response.ment == 200) {
                    // The token is saved before the upload and referrer steps run.
                    MeanRepository.saveGainToken(response.intel.privateKey)
                    if (CacheCipher.isUpload() == false) {
                        installUpload()
                    }
                    // fetchInstallReferrer runs on both success and error, so the chain goes on
                    // without a token. A non-200 token reply ends it here.
                    fetchInstallReferrer()
                }
            },
            { obj: Throwable ->
                fetchInstallReferrer()
                obj.printStackTrace()
            }
        )
    }


    /**
     * 异步调用请求安装来源
     */
    @SuppressLint("CheckResult")
    private fun fetchInstallReferrer() {
        val currentTime: Long = System.currentTimeMillis()
        val installTime: Long = MeanRepository.getInstallTime()
        val savedReferrer: String? = MeanRepository.getReferrer()
        // A saved referrer is reused only when it exists and the elapsed time passes this test.
        // Otherwise the Play install referrer service is asked.
        if (savedReferrer != null && (currentTime - installTime) <= -1677934592) {
            loadAdvertisement(savedReferrer)
        } else {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // Every branch of this callback ends the connection: after reading the
                            // referrer, after an exception and for any non-OK code.
                            val newReferrer = referrerClient.installReferrer.installReferrer
                            referrerClient.endConnection()
                            // The fresh referrer and the current time are stored together, and
                            // both are read back by the test at the top on the next launch.
                            MeanRepository.saveInstallTime(System.currentTimeMillis())
                            MeanRepository.saveReferrer(newReferrer)
                            loadAdvertisement(newReferrer)
                        } catch (e: Exception) {
                            referrerClient.endConnection()
                            e.printStackTrace()
                        }
                    } else {
                        // With a non-OK code the chain stops and nothing after this step runs, so
                        // navigation is left to the timer.
                        referrerClient.endConnection()
                    }
                }
                override fun onInstallReferrerServiceDisconnected() {}
            })
        }
    }

    /**
     * 请求广告，并将结果保存
     */
    @SuppressLint("CheckResult")
    private fun loadAdvertisement(referrer: String) {
        val observable = ApiClient.getInstance().getAdvertising(referrer)
        observable.subscribe(
            { response: AdvertisingBean ->
                if (response.returnStatus == 200) {
                    MeanRepository.saveAdvertisingMeans(response.means)
                }
                // fetchAppConfig is called on success, on a non-200 reply and on error, so the ads
                // reply never blocks the chain.
                fetchAppConfig()
            },
            { obj: Throwable ->
                fetchAppConfig()
                obj.printStackTrace()
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun fetchAppConfig() {
        val observable = ApiClient.getInstance().getAppConfig()
        observable.subscribe(
            { response: AppConfigBean ->
                if (response.ship == 200) {
                    MeanRepository.saveAppDetail(response.detail)
                    MeanRepository.saveLocalAssignee(response.detail.localAssignee)

                    fetchDetailListing()
                    // The start insert ad and the home banner are loaded only after a 200 config
                    // reply. Without them tryShowAd has no preloaded ad at this position.
                    AdInsertManager.loadAd(this, AdPosition.ADV_START_INSERT.getId())
                    NativeAdManager.preload(this,AdPosition.ADV_HOME_BANNER.getId())

                    // The interval passed to DeviceIdHolder is 1800000 after a good config, 60000
                    // after a failed request, and 1800000 again after a good server config.
                    DeviceIdHolder.setRefreshInterval(1800000)
                } else {
                    fetchDetailListing()
                }
            },
            { obj: Throwable ->
                fetchDetailListing()
                DeviceIdHolder.setRefreshInterval(60000)
                obj.printStackTrace()
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun loadDetailData() {
        val nodes =
            MeanRepository.getDetails()
        if (nodes != null) {
            // A selected index outside the list gives null, so no server config is requested.
            val node =
                nodes.getOrNull(MeanRepository.getSelected())
            if (node != null) {
                // noId of the selected node picks which server config is fetched. The reply only
                // updates stored data and does not affect navigation.
                val observable = ApiClient.getInstance().getServerConfig(node.noId)
                observable.subscribe(
                    { response: ServerConfigBean ->
                        if (response.ship == 200) {
                            MeanRepository.setServerData(response.data)
                            DeviceIdHolder.setRefreshInterval(1800000)
                        }
                    },
                    { obj: Throwable -> obj.printStackTrace() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and clearing here covers the case where the activity is destroyed before
        // navigateNext ran; timedOut makes a late reply of the chain open nothing either.
        countDownTimer?.cancel()
        timedOut = true
        animation?.let {
            it.cancel()
            splashImage?.clearAnimation()
            // animation is cleared so that a later navigateNext call skips its cancel-and-clear
            // block.
            animation = null
        }
    }
}
