/*
 * Shows a connection report screen with the server IP, ping, a percentage from the server data,
 * live upload and download rates, and the connected time. initData caches views from the binding,
 * starts the banner ad load and registers the activity for VPN byte counts; initListener then
 * fills the labels. When MeanRepository.getMode() is 3, toolbox shortcuts appear, a self-reposting
 * ClockHandler refreshes the time every second, and leaving goes through an interstitial ad. In
 * any other mode, the time is written once and leaving closes the screen at once. onDestroy undoes
 * the registration, the clock, the ad and the ad preloading state.
 */
package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import cn.obdarix.carnival.core.OpenVPNService
import cn.obdarix.carnival.core.VpnStatus
import com.google.android.gms.ads.nativead.NativeAd

import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.bean.Data
import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxSpeedTestActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxWallpaperSavingActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdCallback
import unnamed.AdInsertManager
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.ConnectReportActivityBinding
import unnamed.DeviceIdHolder
import unnamed.MeanRepository
import unnamed.NativeAdCallback
import unnamed.NativeAdViewPopulator

class HomePageReportActivity : BaseActivity(), VpnStatus.ByteCountListener {

    /**
     * Assigned only through setBinding; every view field below is read from it in initData.
     */
    private var binding: ConnectReportActivityBinding? = null
    private var downloadText : TextView? = null
    private var netAgeText : TextView? = null
    private var uploadText : TextView? = null
    private var ipText : TextView? = null
    private var backButton : ImageView? = null
    private var clockText : TextView? = null
    private var pingText : TextView? = null
    /**
     * The native ad currently shown; a newly loaded ad replaces it only after the old one is
     * destroyed, and onDestroy destroys the last one.
     */
    private var bannerAd: NativeAd? = null

    /**
     * Message code for clock ticks; handleMessage and onDestroy's removeMessages both depend on
     * this same value.
     */
    private val clockWhat = 1000

    @SuppressLint("HandlerLeak")
    var clockHandler: ClockHandler = ClockHandler()

    /**
     * Makes at most two load attempts: the first failure starts one identical request, and a
     * failure of that second request is ignored.
     */
    private fun loadBannerAd() {
        NativeAdManager.loadNativeAd(
            false, this,
            AdPosition.ADV_REPORT_BANNER.getId(),
            object : NativeAdCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                    if (nativeAd != null) {
                        binding?.adContainer?.visibility = View.VISIBLE
                        // Destroying the previous ad before the swap keeps only one live NativeAd
                        // held by the screen.
                        bannerAd?.destroy()
                        bannerAd = nativeAd

                        binding?.adContainer?.let {
                            NativeAdViewPopulator.populateIconAd(this@HomePageReportActivity, it, bannerAd!!, AdPosition.ADV_REPORT_BANNER.getId())
                        }
                    }
                }

                override fun onAdFailedToLoad() {
                    // Retry with the same position and flags; its callback mirrors the outer one
                    // except that it does not retry again.
                    NativeAdManager.loadNativeAd(
                        false,
                        this@HomePageReportActivity,
                        AdPosition.ADV_REPORT_BANNER.getId(),
                        object : NativeAdCallback {
                            override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                                if (nativeAd != null) {
                                    binding?.adContainer?.visibility = View.VISIBLE
                                    bannerAd?.destroy()
                                    bannerAd = nativeAd

                                    binding?.adContainer?.let {
                                        NativeAdViewPopulator.populateIconAd(this@HomePageReportActivity, it, bannerAd!!, AdPosition.ADV_REPORT_BANNER.getId())
                                    }
                                }
                            }

                            override fun onAdFailedToLoad() {}

                            override fun onAdLoading() {}

                            override fun onAdClicked() {
                                NativeAdManager.setPreloadSuspended(false)
                            }

                            override fun acceptsLoadedAd(): Boolean = true
                            override fun waitsForLoad(): Boolean = true
                        }
                    )
                }

                override fun onAdLoading() {}

                // A click lifts the preload suspension that onDestroy sets.
                override fun onAdClicked() {
                    NativeAdManager.setPreloadSuspended(false)
                }

                override fun acceptsLoadedAd(): Boolean = true
                override fun waitsForLoad(): Boolean = true
            }
        )
    }

    /**
     * Whether or not the interstitial actually appears, onAdClosed closes the screen, because the
     * shown flag is not checked.
     */
    private fun showBackInterstitial() {
        AdInsertManager.tryShowAd(
            this,
            AdPosition.ADV_BACK_REPORT_INSERT.getId(),
            object : AdCallback {
                override fun onAdLoading() {}

                override fun onAdClosed(shown: Boolean) {
                    closeActivity()
                }

                // With false, the manager is not asked to wait for an ad that is still loading.
                override fun waitsForLoad(): Boolean = false
            }
        )
    }

    /**
     * The view fields stay null until this runs, so the later label writes and initView's listener
     * on backButton need it to run first.
     */
    override fun initData() {

        backButton = binding?.ivBack
        ipText = binding?.tvIp
        uploadText = binding?.tvUpload
        pingText = binding?.tvPing
        clockText = binding?.tvTime
        downloadText = binding?.tvDownload
        netAgeText = binding?.tvNetAge

        loadBannerAd()
        // Registration is paired with removeByteCountListener in onDestroy.
        VpnStatus.addByteCountListener(this)
    }

    /**
     * Only the current counters are shown; the in and out totals are ignored.
     */
    override fun updateByteCount(
        inTotal: Long,
        outTotal: Long,
        inCurrent: Long,
        outCurrent: Long
    ) {
        val upload = OpenVPNService.humanReadableByteCount(
            outCurrent,
            true,
            resources
        )
        val download = OpenVPNService.humanReadableByteCount(
            inCurrent,
            true,
            resources
        )
        // Label writes are moved to the main thread, so byte counts arriving on another thread
        // never touch views directly.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                uploadText?.text = upload
                downloadText?.text = download
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {

        val dataArray: List<DetailData>? = MeanRepository.getDetails()
        // getOrNull yields null instead of throwing when the selected index is outside the list.
        val bean: DetailData? = dataArray?.getOrNull(MeanRepository.getSelected())
        val data: Data? = MeanRepository.getServerData()
        val netAge = data?.netAge

        ipText?.text = bean?.pointIp
        pingText?.text = "${bean?.pingInt}ms"
        netAgeText?.text = "$netAge%"

        val mode = MeanRepository.getMode()
        // Equivalent to mode != 3: only mode 3 takes the toolbox and live clock branch.
        if (mode == null || mode != 3) {
            binding?.ivSpeedTest?.visibility = View.GONE
            binding?.ivWallpaper?.visibility = View.GONE
            binding?.tvSpeedTest?.visibility = View.GONE
            binding?.tvWallpaper?.visibility = View.GONE
            // Written once here, so in these modes the shown time does not advance afterwards.
            clockText?.text = DeviceIdHolder.formatConnectedTime("HH:mm:ss")
        } else {
            binding?.ivSpeedTest?.visibility = View.VISIBLE
            binding?.ivWallpaper?.visibility = View.VISIBLE
            binding?.tvSpeedTest?.visibility = View.VISIBLE
            binding?.tvWallpaper?.visibility = View.VISIBLE
            // The clock keeps ticking only in this mode
            clockHandler.sendEmptyMessageDelayed(clockWhat, 1000)
        }
    }

    override fun setBinding(binding: ViewDataBinding?) {
        // This is an unchecked cast to a non-null type, so any other binding type, or null, throws
        // here.
        this.binding = binding as ConnectReportActivityBinding
    }

    override fun initView() {
        backButton?.setOnClickListener(this)
        binding?.ivSpeedTest?.setOnClickListener(this)
        binding?.ivWallpaper?.setOnClickListener(this)
    }

    /**
     * The back icon follows the same mode rule as the hardware back key in onKeyDown.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                val mode = MeanRepository.getMode()
                if (mode == null || mode != 3) {
                    closeActivity()
                } else {
                    showBackInterstitial()
                }
            }
            R.id.iv_speed_test -> {
                startActivity(Intent(this, ToolboxSpeedTestActivity::class.java))
            }
            R.id.iv_wallpaper -> {
                startActivity(Intent(this, ToolboxWallpaperSavingActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops byte count callbacks from reaching a destroyed activity.
        VpnStatus.removeByteCountListener(this)
        // Removing pending ticks ends the ClockHandler chain, which otherwise reposts itself
        // forever.
        clockHandler.removeMessages(clockWhat)
        bannerAd?.destroy()
        // Preloading is suspended when the screen goes away; an ad click in loadBannerAd is the
        // only place here that lifts it.
        NativeAdManager.setPreloadSuspended(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is always consumed (returns true), so closing depends only on closeActivity or
            // the interstitial callback; other keys go to the default handling.
            KeyEvent.KEYCODE_BACK -> {
                val mode = MeanRepository.getMode()
                if (mode == null || mode != 3) {
                    closeActivity()
                } else {
                    showBackInterstitial()
                }

                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.connect_report_activity
    }

    /**
     * Inner, so it reads the activity's clockHandler, clockWhat and clockText.
     */
    @SuppressLint("HandlerLeak")
    inner class ClockHandler : Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == clockWhat) {
                // Rescheduling first keeps the one-second chain going. Example: initListener
                // queues the first tick at 1000 ms, and each tick then queues the next about 1000
                // ms later until onDestroy removes them.
                clockHandler.sendEmptyMessageDelayed(clockWhat, 1000)
                clockText?.text = DeviceIdHolder.formatConnectedTime("HH:mm:ss")
            }
        }
    }
}
