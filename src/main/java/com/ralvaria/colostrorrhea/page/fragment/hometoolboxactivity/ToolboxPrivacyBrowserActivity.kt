/*
 * Offers a search box and a fixed list of mobile sites. Either a typed query or a tapped entry
 * becomes a URL, which is passed under the "url" extra to ToolboxPrivacyBrowserResultActivity.
 * initData copies the views from the binding, starts the banner load and moves the cursor to the
 * end of the input. initListener fills the site list and wires the RecyclerView to its adapter. A
 * loaded native ad fills adContainer.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.bean.BrowserBean
import com.google.android.gms.ads.nativead.NativeAd
import java.net.URLEncoder
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.BrowserAdapter
import unnamed.NativeAdCallback
import unnamed.NativeAdViewPopulator
import unnamed.PrivacyBrowserActivityBinding

class ToolboxPrivacyBrowserActivity :BaseActivity() {
    private var binding:PrivacyBrowserActivityBinding?=null
    private var backButton:ImageView?=null
    private var searchButton:View?=null
    private var searchInput:AppCompatEditText?=null
    private var browserList:RecyclerView?=null

    /**
     * Holds the ad currently shown; a newer ad destroys and replaces it, so this field keeps at
     * most one.
     */
    private var bannerAd: NativeAd? = null
    /**
     * Loads the native banner for this screen. A banner click unpauses NativeAdManager, and onDestroy
     * pauses it again.
     */
    fun loadBanners() {
        NativeAdManager.loadNativeAd(false, this, AdPosition.ADV_BROWSER_BANNER.getId(), object : NativeAdCallback {
            override fun onAdClicked() {
                NativeAdManager.setPreloadSuspended(false)
            }

            override fun onAdLoading() {}
            override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                // A null ad returns before adContainer is made visible, so the container keeps its
                // earlier visibility.
                if (nativeAd == null) {
                    return
                }
                binding?.adContainer?.visibility = View.VISIBLE
                if (bannerAd != null) {
                    bannerAd?.destroy()
                }
                bannerAd = nativeAd
                // Population runs only when the binding and its container exist, and it uses the
                // same position id the load was requested with.
                binding?.adContainer?.let {
                    NativeAdViewPopulator.populateMediaAd(this@ToolboxPrivacyBrowserActivity,
                        it,
                        bannerAd!!,
                        AdPosition.ADV_BROWSER_BANNER.getId())
                }
            }

            override fun onAdFailedToLoad() {}
            override fun acceptsLoadedAd(): Boolean {
                return true
            }

            override fun waitsForLoad(): Boolean {
                return true
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.privacy_browser_activity
    }

    override fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding as PrivacyBrowserActivityBinding?
    }

    override fun initView() {
        backButton?.setOnClickListener(this)
        searchButton?.setOnClickListener(this)
    }

    override fun initListener() {
        browsers.add(BrowserBean(R.mipmap.facebook_icon, "Facebook", "https://m.facebook.com"))
        browsers.add(BrowserBean(R.mipmap.instagram_icon, "Instagram", "https://m.instagram.com"))
        browsers.add(BrowserBean(R.mipmap.twitter_icon, "Twitter", "https://m.twitter.com"))
        browsers.add(BrowserBean(R.mipmap.youtube_icon, "YouTube", "https://m.youtube.com"))

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        browserList?.layoutManager = layoutManager
        val adapter = BrowserAdapter(browsers)
        browserList?.adapter = adapter
        // The adapter reports only a position, which indexes browsers, the same list handed to the
        // adapter, so position 0 opens the first entry added above.
        adapter.setOnItemClickListener(object : BrowserAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val url = browsers[position].url
                val intent = Intent(this@ToolboxPrivacyBrowserActivity, ToolboxPrivacyBrowserResultActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        })
    }

    override fun initData() {
        backButton=binding?.backButton
        searchButton=binding?.searchButton
        searchInput=binding?.searchInput
        browserList=binding?.browserList
        loadBanners()
        // Puts the cursor after any text already in the box; with an empty box the length is 0 and
        // the cursor stays at the start.
        searchInput?.setSelection(searchInput?.text.toString().length)
    }

    /**
     * Initialized at construction, so the list exists before any lifecycle method adds to it, even
     * though it is declared below them.
     */
    private val browsers: MutableList<BrowserBean> = ArrayList()

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.browserBackButton -> {
                closeActivity()
            }
            R.id.searchButton -> {
                // The text is trimmed before the empty check, so a query of only spaces starts
                // nothing. For example, " cats & dogs " becomes "cats & dogs", which is encoded as
                // cats+%26+dogs and appended to the Google search URL.
                val searchKeywords = searchInput?.text.toString().trim()
                if (!TextUtils.isEmpty(searchKeywords)) {
                    val intent = Intent(this, ToolboxPrivacyBrowserResultActivity::class.java)
                    val url = "https://www.google.com/search?q=" + URLEncoder.encode(searchKeywords, "UTF-8")
                    intent.putExtra("url", url)
                    startActivity(intent)
                    // The box is cleared only after a search has started; an empty query leaves it
                    // untouched.
                    searchInput?.text?.clear()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, whether or not a banner was ever clicked.
        NativeAdManager.setPreloadSuspended(true)
    }
}
