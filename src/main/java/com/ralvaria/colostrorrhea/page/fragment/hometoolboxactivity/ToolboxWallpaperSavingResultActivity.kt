/*
 * Shows a wallpaper drawable whose resource id comes from the launching intent, and on a tap saves
 * it as a JPEG into the shared images collection of MediaStore. initData reads its views from the
 * binding, so setBinding must have run first. Below Android Q the write-storage permission is
 * asked for before saving, and request code 0 routes the grant back to saveImage. Decoding and
 * writing run on the IO dispatcher, and toasts are posted on Main. After a successful write an
 * interstitial ad is requested, and when it closes WallResultActivity opens and this screen
 * closes.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdCallback
import unnamed.AdInsertManager
import unnamed.AdPosition
import unnamed.ToolboxWallpapersacingResultActivityBinding

class ToolboxWallpaperSavingResultActivity : BaseActivity() {

    /**
     * Stays null until setBinding runs; before that, the safe calls in initData leave every view
     * field null.
     */
    private var binding: ToolboxWallpapersacingResultActivityBinding? = null

    private var saveButton: ImageView? = null
    private var wallpaperImage: ImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Drawable resource id read from the intent extra "url" in initListener and decoded into a
     * bitmap by saveImage.
     */
    private var resourceId: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.toolbox_wallpapersacing_result_activity
    }

    override fun setBinding(binding: ViewDataBinding?) {
        // The target type is non-null, so this cast throws if the base class passes null or a
        // binding of another layout.
        this.binding = binding as ToolboxWallpapersacingResultActivityBinding
    }

    override fun initData() {
        saveButton = binding?.saveButton
        wallpaperImage = binding?.wallpaperImage
        closeButton = binding?.closeButton
    }

    override fun initView() {
        saveButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
    }

    override fun initListener() {
        // getIntExtra gives -1 when the extra is absent, and that value reaches setImageResource
        // unchanged.
        resourceId = intent.getIntExtra("url",-1)
        wallpaperImage?.setImageResource(resourceId!!)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clicks from views whose ids match neither branch fall through and do nothing.
            R.id.menu_close -> closeActivity()
            R.id.btn_launcher -> {

                // 检查更新存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                        this@ToolboxWallpaperSavingResultActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Code 0 must match the check in onRequestPermissionsResult. On Q and later,
                    // scoped storage lets the app insert into MediaStore without this permission.
                    ActivityCompat.requestPermissions(
                        this@ToolboxWallpaperSavingResultActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        0
                    )
                } else {
                    saveImage()
                }

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission was requested, so only the first result is checked. An empty result
        // array, as when the request is interrupted, saves nothing.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }

    }

    private fun saveImage() {

        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {

                    var bitmap: Bitmap? = null

                    // Copying the mutable property into a val lets the null check smart-cast it to
                    // Int.
                    val imageId = resourceId

                    if (imageId != null) {
                        // decodeResource returns null when the resource cannot be decoded.
                        // compress is then never called, and the failure toast follows.
                        bitmap = BitmapFactory.decodeResource(resources, imageId)
                    }

                    // The ContentValues are empty, so no display name or MIME type is set for the
                    // new row.
                    val uri: Uri? = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ContentValues()
                    )
                    // A failed insert gives a null Uri: the user is told and nothing is written.
                    if (uri == null) {
                        // Toasts are shown on the main thread; this IO worker thread has no Looper.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@ToolboxWallpaperSavingResultActivity,
                                "Save failure",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // This returns only from the withContext block, so the coroutine ends
                        // without opening a stream.
                        return@withContext
                    }
                    // 打开输出流
                    val out = contentResolver.openOutputStream(uri)
                    // 将 bitmap 保存到本地
                    if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out!!) == true) {
                        // The ad is shown via a Main-dispatcher coroutine.
                        showWallpaperInsert()
                    } else {
                        // Reached when the bitmap is null or compress reports false.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@ToolboxWallpaperSavingResultActivity,
                                "Save failure",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the insert, from opening the stream or from compressing all
                    // end here, including the one thrown when out is null.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            this@ToolboxWallpaperSavingResultActivity,
                            "Save failure",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }


    }

    private fun showWallpaperInsert() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                 // The ad slot is identified by the id of ADV_WALLPAPER_SAVE_INSERT.
                 AdInsertManager.tryShowAd(
                this@ToolboxWallpaperSavingResultActivity,
                AdPosition.ADV_WALLPAPER_SAVE_INSERT.getId(),
                object : AdCallback {
                    override fun onAdLoading() {

                    }

                    // The result screen opens only when the ad callback reports closing;
                    // onAdLoading does nothing.
                    override fun onAdClosed(shown: Boolean) {
                        // The shown flag is ignored, so the result screen opens whether or not the
                        // ad appeared.
                        val intent = Intent(this@ToolboxWallpaperSavingResultActivity, WallResultActivity::class.java)
                        startActivity(intent)
                        closeActivity()
                    }

                    override fun waitsForLoad(): Boolean {
                        return false
                    }
                })
            }
        }

    }
}
