/*
 * Shows where the current server node is: its address, country, coordinates, a round flag icon and
 * a Google Maps view centred on it. initListener picks the node IP from MeanRepository, requests
 * its geolocation through ApiClient, and fills the views when the response reports status 200.
 * When the repository state is 3, a native banner is loaded into the container. Leaving through
 * the back button or the back key first goes through AdInsertManager and closes only in its
 * callback. Pending requests are disposed and the banner is destroyed in onDestroy.
 */
package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.widght.RoundedWebView
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import unnamed.AdCallback
import unnamed.AdInsertManager
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.ApiClient
import unnamed.DeviceIdHolder
import unnamed.MeanRepository
import unnamed.NativeAdCallback
import unnamed.NativeAdViewPopulator
import unnamed.HomePageMapActivityBinding

/**
 * Des: 服务器地图页面
 */
class HomePageMapActivity : BaseActivity() {
    
    override fun getLayoutId(): Int {
        return R.layout.home_page_map_activity
    }

    /**
     * This runs both at setup and on refresh, and each run adds another subscription to requests.
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        // 状态为 3 且本地分配时，取当前选中节点的 IP
        pointIp = if (MeanRepository.getState() == 3 && MeanRepository.getDetail()?.localAssignee == 0) {
            // A null list or a selected index outside it yields null here.
            MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())?.pointIp
        } else {
            ""
        }

        // 请求详情信息
        requests.add(ApiClient.getInstance().getGeolocation(pointIp)
            .subscribe({
                // Any other status leaves the views showing their earlier values.
                if (it.returnStatus == 200) {
                    addressView?.text = it.record.address
                    addressLabel?.text = it.record.address
                    countryView?.text = it.record.commonwealth
                    // height is treated as latitude and leftSides as longitude, both here and in
                    // the map URL.
                    latitudeView?.text = it.record.height
                    longitudeView?.text = it.record.leftSides
                    // The state code is lowercased to form the icon lookup key, in the root locale so
                    // that letters such as "I" stay ASCII.
                    val stateIcon = it.record.stateCode.lowercase(Locale.ROOT)
                    // The resource id comes from the lowercased code; for example "US" looks up
                    // "us".
                    val resource = DeviceIdHolder.getStateIconResId(stateIcon)

                    // 创建一个RequestOptions对象，并设置使CenterCrop()和CircleCrop()
                    val options = RequestOptions()
                        .transform(CenterCrop(), CircleCrop())

                    stateIconView?.let { iconView ->
                        Glide.with(this)
                            .load(resource)
                            .apply(options)
                            .into(iconView)
                    }

                    // With height "48.85" and leftSides "2.35" the URL ends in "@48.85,2.35,11z",
                    // which centres the map there at zoom level 11.
                    webView?.loadUrl("https://www.google.com/maps/@" + it.record.height + "," + it.record.leftSides + ",11z")
                }
            }, {
                // On failure the stack trace is printed and the views keep their previous content.
                it.printStackTrace()
            }))

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        backButton = viewBinding?.coverImage
        addressView = viewBinding?.ipText
        stateIconView = viewBinding?.iconImage
        addressLabel = viewBinding?.ipLabelText
        countryView = viewBinding?.countryText
        latitudeView = viewBinding?.latitudeText
        longitudeView = viewBinding?.longitudeText
        refreshButton = viewBinding?.timeText

        webView = viewBinding?.webView
        // JavaScript is turned on so that the maps page loaded into this view can run its scripts.
        webView?.getSettings()?.javaScriptEnabled = true

        // State 3 is the same check that initListener uses to pick the node IP.
        if (MeanRepository.getState() == 3) {
            viewBinding?.containerLayout?.visibility = View.VISIBLE
            loadBanner()
        } else {
            viewBinding?.containerLayout?.visibility = View.GONE
        }
    }

    override fun setBinding(binding: ViewDataBinding?) {
        // The cast throws if the binding is null or not a HomePageMapActivityBinding.
        this.viewBinding = binding as HomePageMapActivityBinding
    }

    override fun initView() {
        backButton?.setOnClickListener(this)
        refreshButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cover_image -> // 返回按钮
                showBackAd()

            // Refreshing runs initListener again, which reads the node IP from the repository
            // again.
            R.id.time_text -> // 刷新
                initListener()
        }
    }

    private var backButton: ImageView? = null

    private var addressView: TextView? = null

    private var stateIconView: ImageView? = null

    private var addressLabel: TextView? = null

    private var countryView: TextView? = null

    private var latitudeView: TextView? = null

    private var longitudeView: TextView? = null

    private var refreshButton: TextView? = null

    /**
     * This holds "" when the state or assignee check fails, and null when the detail list is null
     * or the selected index is out of range.
     */
    private var pointIp: String? = null

    private var webView: RoundedWebView? = null

    /**
     * The banner currently shown, kept so it can be destroyed when it is replaced or when the page
     * is destroyed.
     */
    private var bannerAd: NativeAd? = null

    // Pending detail requests, disposed when the page is destroyed.
    private val requests = CompositeDisposable()

    fun loadBanner() {
        NativeAdManager.loadNativeAd(
            false, this, AdPosition.ADV_MAP_BANNER.getId(),
            object : NativeAdCallback {
                override fun acceptsLoadedAd(): Boolean {
                    return true
                }

                override fun onAdFailedToLoad() {
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                    // A null ad leaves the container and the current banner unchanged.
                    if (nativeAd != null) {
                        viewBinding?.containerLayout?.visibility = View.VISIBLE
                        // 清理旧广告（如果存在）
                        if (bannerAd != null) {
                            // The old ad is destroyed before the reference is overwritten, so it
                            // is not left behind.
                            bannerAd!!.destroy()
                        }
                        bannerAd = nativeAd
                        viewBinding?.containerLayout?.let {
                            // bannerAd was assigned just above, so the non-null assertion holds.
                            NativeAdViewPopulator.populateIconAd(
                                this@HomePageMapActivity,
                                it,
                                bannerAd!!,
                                AdPosition.ADV_MAP_BANNER.getId()
                            )
                        }
                    }
                }

                // Unlike the back ad, the banner waits for a load.
                override fun waitsForLoad(): Boolean {
                    return true
                }

                override fun onAdClicked() {
                    // A banner click clears the suspended flag that onDestroy sets to true.
                    NativeAdManager.setPreloadSuspended(false)
                }

                override fun onAdLoading() {
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops responses from writing into the views after the page is gone.
        requests.dispose()
        bannerAd?.destroy()
        NativeAdManager.setPreloadSuspended(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 在这里处理返回按钮的点击事件
            showBackAd()
            // Returning true consumes the key, so the activity closes only through the ad
            // callback.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showBackAd() {
        AdInsertManager.tryShowAd(
            this,
            AdPosition.ADV_BACK_HOME_INSERT.getId(),
            object : AdCallback {
                override fun onAdClosed(shown: Boolean) {
                    // Closing waits for dismissal, whether or not an ad was shown.
                    closeActivity()
                }

                // False: with no ad loaded yet, close at once instead of waiting for one.
                override fun waitsForLoad(): Boolean {
                    return false
                }

                override fun onAdLoading() {
                }
            }
        )
    }

    private var viewBinding: HomePageMapActivityBinding? = null
}
