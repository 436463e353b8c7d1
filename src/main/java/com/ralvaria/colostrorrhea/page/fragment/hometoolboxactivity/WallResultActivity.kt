/*
 * Shows a two-column grid of twelve bundled wallpaper drawables with a native banner ad above or
 * beside it. initData fixes the grid, gives WallpaperAdapter the shared itemIds list and fills
 * that list in a coroutine. A tap sends the chosen drawable id to
 * ToolboxWallpaperSavingResultActivity and closes this screen. initWidgets takes the close button
 * from the binding and starts the ad load, and it must run before initView wires the click
 * listeners.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvaria.colostrorrhea.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.ralvaria.colostrorrhea.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.NativeAdCallback
import unnamed.NativeAdViewPopulator
import unnamed.WallResultBinding
import unnamed.WallpaperAdapter

class WallResultActivity : BaseActivity() {
    private var binding: WallResultBinding? = null
    private var closeButton: ImageView? = null
    private var ad: NativeAd? = null
    /**
     * WallpaperAdapter gets this same list instance, so ids added later show up after a notify,
     * without a new adapter.
     */
    private var itemIds: MutableList<Int> = ArrayList()

    override fun getLayoutId(): Int = R.layout.wall_result
    override fun initWidgets() {
        // closeButton stays null until this line runs, so if initView ran first the close button
        // would get no listener.
        closeButton = binding?.closeButton
        loadBannerAd()
    }

    override fun initData() {
        // Two spans per row and no vertical scrolling, so the twelve ids make six fixed rows. The
        // variable is typed as LinearLayoutManager, which GridLayoutManager extends.
        val layoutManager: LinearLayoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding?.recyclerView?.layoutManager = layoutManager
        // Fills the wallpaper list on the main thread, where the adapter reads it, then notifies it
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Each index equals the list's current size, so this only works on an empty list;
                // add(n) with n greater than the size throws IndexOutOfBoundsException.
                itemIds.add(0, R.drawable.a0)
                itemIds.add(1, R.drawable.a1)
                itemIds.add(2, R.drawable.a2)
                itemIds.add(3, R.drawable.a3)
                itemIds.add(4, R.drawable.a4)
                itemIds.add(5, R.drawable.a5)
                itemIds.add(6, R.drawable.a6)
                itemIds.add(7, R.drawable.a7)
                itemIds.add(8, R.drawable.a8)
                itemIds.add(9, R.drawable.a9)
                itemIds.add(10, R.drawable.a66)
                itemIds.add(11, R.drawable.a99)
            }
            // The ?. chain skips the notify when no adapter is attached yet; in either order the
            // adapter shares itemIds and sees all twelve ids.
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }

        val adapter = WallpaperAdapter(itemIds, this)
        binding?.recyclerView?.adapter = adapter

        adapter.setOnWallpaperClickListener(object :
            WallpaperAdapter.OnWallpaperClickListener {
            override fun onWallpaperClick(position: Int) {
                // position indexes the same itemIds list, so position 10 gives R.drawable.a66. The
                // extra named url carries this Int resource id, not a string.
                val wallpaperResId = itemIds[position]
                val intent = Intent(this@WallResultActivity, ToolboxWallpaperSavingResultActivity::class.java)
                intent.putExtra("url", wallpaperResId)
                startActivity(intent)
                closeActivity()
            }
        })
    }

    override fun setBinding(binding: ViewDataBinding?) {
        // A null or any other binding type makes this cast throw.
        this.binding = binding as WallResultBinding
    }

    override fun initListener() {

    }

    override fun initView() {
        closeButton?.setOnClickListener(this)
        binding?.backButton?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backButton -> closeActivity()
            R.id.closeButton -> {
                startActivity(Intent(this, ToolboxSpeedTestActivity::class.java))
                closeActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Native-ad preloading is suspended here; a banner click (onAdClicked) lifts it.
        NativeAdManager.setPreloadSuspended(true)
    }
    fun loadBannerAd() {
        NativeAdManager.loadNativeAd(false,
            this,
            AdPosition.ADV_WALLPAPER_REPORT_BANNER.getId(),
            object : NativeAdCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                    if (nativeAd != null) {
                        binding?.adContainer?.visibility = View.VISIBLE
                        // The previous ad is destroyed before its reference is replaced, so at
                        // most one loaded NativeAd is held.
                        ad?.destroy()
                        ad = nativeAd
                        binding?.adContainer?.let {
                            // ad was just set to the non-null nativeAd, so the !! below cannot
                            // throw.
                            NativeAdViewPopulator.populateIconAd(
                                this@WallResultActivity,
                                it,
                                ad!!,
                                AdPosition.ADV_WALLPAPER_REPORT_BANNER.getId()
                            )
                        }
                    }
                }
                override fun onAdClicked() {
                    NativeAdManager.setPreloadSuspended(false)
                }

                // Returning true lets NativeAdManager serve this placement from its cache.
                override fun acceptsLoadedAd(): Boolean {
                    return true
                }

                override fun onAdLoading() {}

                override fun onAdFailedToLoad() {}

                override fun waitsForLoad(): Boolean {
                    return true
                }
            })
    }
}
