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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ToolboxWallpapersacingActivityBinding
import unnamed.WallpaperAdapter

/**
 * Grid of 30 bundled wallpapers; tapping one opens the saving result screen for that resource ID.
 */
class ToolboxWallpaperSavingActivity : BaseActivity() {
    var wallpaperBinding: ToolboxWallpapersacingActivityBinding? = null
    var backButton: ImageView? = null
    var recyclerView: RecyclerView? = null
    var wallpaperIds: MutableList<Int> = ArrayList<Int>()

    override fun getLayoutId(): Int {
        return 2131427496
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
        // Two columns; the grid manager is held through its LinearLayoutManager supertype.
        var layoutManager: LinearLayoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager

        // fill the wallpaper resource list on the main thread, where the adapter reads it
        lifecycleScope.launch {
            // The list is filled inside a launched coroutine while the adapter below is created at
            // once with the same list object, so the adapter may first see it empty; it is
            // notified once the items have arrived.
            withContext(Dispatchers.Main) {
                // Each add targets the current end of the list, so the order here is the on-screen
                // order; a list that is already filled would instead have these inserted at the
                // front.
                wallpaperIds.add(0, 2131558721)
                wallpaperIds.add(1, 2131558732)
                wallpaperIds.add(2, 2131558743)
                wallpaperIds.add(3, 2131558745)
                wallpaperIds.add(4, 2131558746)
                wallpaperIds.add(5, 2131558747)
                wallpaperIds.add(6, 2131558748)
                wallpaperIds.add(7, 2131558749)
                wallpaperIds.add(8, 2131558750)
                wallpaperIds.add(9, 2131558722)
                wallpaperIds.add(10, 2131558723)
                wallpaperIds.add(11, 2131558724)
                wallpaperIds.add(12, 2131558726)
                wallpaperIds.add(13, 2131558727)
                wallpaperIds.add(14, 2131558728)
                wallpaperIds.add(15, 2131558729)
                wallpaperIds.add(16, 2131558730)
                wallpaperIds.add(17, 2131558731)
                wallpaperIds.add(18, 2131558733)
                wallpaperIds.add(19, 2131558734)
                wallpaperIds.add(20, 2131558735)
                wallpaperIds.add(21, 2131558736)
                wallpaperIds.add(22, 2131558737)
                wallpaperIds.add(23, 2131558738)
                wallpaperIds.add(24, 2131558739)
                wallpaperIds.add(25, 2131558740)
                wallpaperIds.add(26, 2131558741)
                wallpaperIds.add(27, 2131558742)
                wallpaperIds.add(28, 2131558744)
                wallpaperIds.add(29, 2131558725)
            }
            recyclerView?.adapter?.notifyDataSetChanged()
        }

        var dataAdapter = WallpaperAdapter(wallpaperIds, this)
        recyclerView?.adapter = dataAdapter

        dataAdapter?.setOnWallpaperClickListener(object : WallpaperAdapter.OnWallpaperClickListener {
            override fun onWallpaperClick(position: Int) {
                // The position indexes the shared list, so it must be in range of the items added
                // so far.
                var imageUrl = getWallpaperIds(this@ToolboxWallpaperSavingActivity)[position]
                val intent = Intent(this@ToolboxWallpaperSavingActivity, ToolboxWallpaperSavingResultActivity::class.java)
                // Sent under the key "url", although the value is an Int resource ID.
                intent.putExtra("url", imageUrl)
                this@ToolboxWallpaperSavingActivity.startActivity(intent)
                // This screen closes after the result screen is started, so going back does not
                // return to the grid.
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
            2131231432 -> {
                closeActivity()
            }
        }
    }

    companion object{
        fun getWallpaperIds(activity: ToolboxWallpaperSavingActivity): MutableList<Int> {
            return activity.wallpaperIds
        }
    }
}
