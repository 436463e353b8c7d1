/*
 * Presents a two-column grid of bundled wallpaper images and opens the saving result screen for
 * the one tapped. initData sets up the grid layout and hands the shared wallpaperIds list to a
 * WallpaperAdapter. In a lifecycle coroutine it fills that same list with mipmap resource ids,
 * then notifies the RecyclerView's adapter. A tap reads the id at the clicked position from the
 * list, passes it as an Int extra, starts ToolboxWallpaperSavingResultActivity and closes this
 * screen.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ToolboxWallpapersacingActivityBinding
import unnamed.WallpaperAdapter

class ToolboxWallpaperSavingActivity : BaseActivity() {
    var wallpaperBinding: ToolboxWallpapersacingActivityBinding? = null
    var backButton: ImageView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Shared by reference with the adapter, so ids added later appear once the adapter is
     * notified; an adapter position is an index into this list.
     */
    var wallpaperIds: MutableList<Int> = ArrayList<Int>()

    override fun getLayoutId(): Int {
        return R.layout.toolbox_wallpapersacing_activity
    }

    override fun setBinding(viewDataBinding: ViewDataBinding?) {
        wallpaperBinding = viewDataBinding as ToolboxWallpapersacingActivityBinding
    }

    override fun initView() {
    }

    // Runs right after setBinding, so initData finds the views assigned.
    override fun initWidgets() {
        backButton = wallpaperBinding?.ivBack
        recyclerView = wallpaperBinding?.rvWallpaper
    }

    override fun initData() {
        // GridLayoutManager is a LinearLayoutManager subclass; with a span count of 2 and vertical
        // orientation, the 30 ids fill 15 rows of two.
        var layoutManager: LinearLayoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager

        // fill the wallpaper resource list on the main thread, where the adapter reads it
        lifecycleScope.launch {
            // The list is filled inside a launched coroutine while the adapter below is created at
            // once with the same list object, so the adapter may first see it empty; it is
            // notified once the items have arrived.
            withContext(Dispatchers.Main) {
                // Each index equals the current size only while the list starts empty, so these
                // calls append in order; position 12 then holds wallpaper_14 and position 29 holds
                // wallpaper_13.
                wallpaperIds.add(0, R.mipmap.wallpaper_1)
                wallpaperIds.add(1, R.mipmap.wallpaper_2)
                wallpaperIds.add(2, R.mipmap.wallpaper_3)
                wallpaperIds.add(3, R.mipmap.wallpaper_4)
                wallpaperIds.add(4, R.mipmap.wallpaper_5)
                wallpaperIds.add(5, R.mipmap.wallpaper_6)
                wallpaperIds.add(6, R.mipmap.wallpaper_7)
                wallpaperIds.add(7, R.mipmap.wallpaper_8)
                wallpaperIds.add(8, R.mipmap.wallpaper_9)
                wallpaperIds.add(9, R.mipmap.wallpaper_10)
                wallpaperIds.add(10, R.mipmap.wallpaper_11)
                wallpaperIds.add(11, R.mipmap.wallpaper_12)
                wallpaperIds.add(12, R.mipmap.wallpaper_14)
                wallpaperIds.add(13, R.mipmap.wallpaper_15)
                wallpaperIds.add(14, R.mipmap.wallpaper_16)
                wallpaperIds.add(15, R.mipmap.wallpaper_17)
                wallpaperIds.add(16, R.mipmap.wallpaper_18)
                wallpaperIds.add(17, R.mipmap.wallpaper_19)
                wallpaperIds.add(18, R.mipmap.wallpaper_20)
                wallpaperIds.add(19, R.mipmap.wallpaper_21)
                wallpaperIds.add(20, R.mipmap.wallpaper_22)
                wallpaperIds.add(21, R.mipmap.wallpaper_23)
                wallpaperIds.add(22, R.mipmap.wallpaper_24)
                wallpaperIds.add(23, R.mipmap.wallpaper_25)
                wallpaperIds.add(24, R.mipmap.wallpaper_26)
                wallpaperIds.add(25, R.mipmap.wallpaper_27)
                wallpaperIds.add(26, R.mipmap.wallpaper_28)
                wallpaperIds.add(27, R.mipmap.wallpaper_29)
                wallpaperIds.add(28, R.mipmap.wallpaper_30)
                wallpaperIds.add(29, R.mipmap.wallpaper_13)
            }
            // Reads whatever adapter the RecyclerView holds when the coroutine resumes rather than
            // dataAdapter, and does nothing if the view or its adapter is null at that moment.
            recyclerView?.adapter?.notifyDataSetChanged()
        }

        val dataAdapter = WallpaperAdapter(wallpaperIds, this)
        recyclerView?.adapter = dataAdapter

        dataAdapter.setOnWallpaperClickListener(object : WallpaperAdapter.OnWallpaperClickListener {
            override fun onWallpaperClick(position: Int) {
                // Indexes the same list the adapter shows, so the position must come from that
                // adapter; a position at or past the list's size throws IndexOutOfBoundsException.
                val wallpaperResId = wallpaperIds[position]
                val intent = Intent(this@ToolboxWallpaperSavingActivity, ToolboxWallpaperSavingResultActivity::class.java)
                // The extra keyed "url" holds the Int resource id, so the receiving screen has to
                // read it as an Int.
                intent.putExtra("url", wallpaperResId)
                this@ToolboxWallpaperSavingActivity.startActivity(intent)
                // Closing after startActivity leaves the result screen in place of this one on the
                // back stack.
                closeActivity()
            }

        })
    }

    override fun initListener() {
        backButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // back button
            R.id.wallpaper_saving_back -> {
                closeActivity()
            }
        }
    }
}
