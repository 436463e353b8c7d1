/*
 * Shows live VPN traffic as two line charts with total, maximum and minimum readouts, and shows
 * one native banner ad. setBinding stores the binding, and initData copies its views into fields
 * and requests the banner. initView attaches click listeners to those fields, so initData must run
 * before it, and initView also registers the activity for byte-count callbacks. Each callback
 * moves to the main thread, where it appends the new download and upload values to the speed
 * lists, refreshes the readouts, advances sampleIndex and redraws both charts from a rolling
 * window of at most ten points. onDestroy unregisters the listener and suspends ad preloading.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import cn.obdarix.carnival.core.OpenVPNService
import cn.obdarix.carnival.core.VpnStatus
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.gms.ads.nativead.NativeAd
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.NativeAdCallback
import unnamed.NativeAdViewPopulator
import unnamed.ToolboxSpeedTestResultActivityBinding

/**
 * 测速结果
 */
class ToolboxSpeedTestResultActivity : BaseActivity(), VpnStatus.ByteCountListener {
    // binding
    private var binding: ToolboxSpeedTestResultActivityBinding? = null

    // 关闭按钮、完成按钮
    private var closeButton: ImageView? = null
    private var confirmButton: TextView? = null

    // 折线图、总数文本
    private var downloadChart: LineChart? = null
    private var uploadChart: LineChart? = null
    private var downloadTotalText: TextView? = null
    private var uploadTotalText: TextView? = null

    // 折线图实时数据列表、 MPC 数据列表
    private var downloadEntries = ArrayList<Entry>()
    /**
     * Rebuilt from downloadEntries on every redraw, with x renumbered from 0; the chart plots this
     * list, not the entries themselves, and uploadSeries works the same way.
     */
    private var downloadSeries = ArrayList<Entry>()
    private var uploadEntries = ArrayList<Entry>()
    private var uploadSeries = ArrayList<Entry>()

    // 下载 / 上传速度记录
    private var downloadSpeeds = ArrayList<Float>()
    /**
     * These lists get one value per callback and are never trimmed, so the max and min readouts
     * cover every sample since the screen opened, while the charts show only the latest ten.
     */
    private var uploadSpeeds = ArrayList<Float>()

    /***** 初始化对象 */
    override fun initData() {
        // Runs after `setBinding`. If `binding` were still null, every view field would stay
        // null, and the later `?.` calls would silently do nothing.
        closeButton = binding?.ivClose
        confirmButton = binding?.tvConfirm
        downloadChart = binding?.chartDownload
        uploadChart = binding?.chartUpload
        downloadTotalText = binding?.tvDownloadTotal
        uploadTotalText = binding?.tvUploadTotal

        // The banner load starts once the view fields are set, because its callback writes into
        // `binding`.
        loadSpeedTestBanner()

    }

    /***** saetBinding & initView */
    override fun setBinding(binding: ViewDataBinding?) {
        // The cast target is non-nullable, so a null binding or a binding of another type fails
        // here instead of leaving the field null.
        this.binding = binding as ToolboxSpeedTestResultActivityBinding
    }
    override fun initView() {
        // From here until onDestroy `updateByteCount` is called with each new byte count, and each
        // call appends one sample.
        VpnStatus.addByteCountListener(this)

        // Clicks on these views go to onClick.
        closeButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)

        binding?.wallpaperEntry?.setOnClickListener(this)

    }
    /***** 监听、回调 */
    override fun initListener() {

    }

    override fun getLayoutId(): Int {
        return R.layout.toolbox_speed_test_result_activity
    }

    /***** Update */
    @SuppressLint("SetTextI18n")
    override fun updateByteCount(sessionDownload: Long, sessionUpload: Long, downloadBytes: Long, uploadBytes: Long) {
        // Both the totals and the speed samples are taken from downloadBytes and uploadBytes;
        // sessionDownload and sessionUpload are not read. Formatting happens on the calling thread
        // before launching, so each block shows the values from its own callback.
        val totalDownload = OpenVPNService.humanReadableByteCount(downloadBytes, true, resources)
        val totalUpload = OpenVPNService.humanReadableByteCount(uploadBytes, true, resources)

        // Launched blocks are cancelled with lifecycleScope when the activity is destroyed, and
        // all list and view work runs on the main thread, so updates from separate callbacks never
        // interleave.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                downloadTotalText?.text = totalDownload
                uploadTotalText?.text = totalUpload

                // sampleIndex equals the list size here, because both grow by one in this same
                // block, so inserting at that index appends; for example, after three callbacks
                // the fourth value goes to index 3.
                downloadSpeeds.add(sampleIndex, downloadBytes.toFloat())
                uploadSpeeds.add(sampleIndex, uploadBytes.toFloat())
                
                // The lists are never empty at this point because a value was just added, so max
                // and min cannot fail for lack of elements.
                val downloadMax = Collections.max(downloadSpeeds)
                val downloadMin = Collections.min(downloadSpeeds)

                val uploadMax = Collections.max(uploadSpeeds)
                val uploadMin = Collections.min(uploadSpeeds)

                // Shown in the same units as the totals above.
                binding?.tvDownloadMax?.text = OpenVPNService.humanReadableByteCount(downloadMax.toLong(), true, resources)
                binding?.tvDownloadMin?.text = OpenVPNService.humanReadableByteCount(downloadMin.toLong(), true, resources)

                binding?.tvUploadMax?.text = OpenVPNService.humanReadableByteCount(uploadMax.toLong(), true, resources)
                binding?.tvUploadMin?.text = OpenVPNService.humanReadableByteCount(uploadMin.toLong(), true, resources)

                // The chart methods read the already incremented value, so the first chart entry
                // stores x = 1; the renumbering there discards these x values anyway.
                sampleIndex ++
                updateDownloadChart(downloadBytes)
                updateUploadChart(uploadBytes)

            }
        }
    }

    /***** Click */
    override fun onClick(v: View?) {
        // Only these three view ids are handled; any other click, including one with a null view,
        // does nothing. The third branch starts ToolboxWallpaperSavingActivity and then closes
        // this screen.
        when(v?.id) {
            R.id.forContext -> {
                closeActivity()
            }
            R.id.wallpaperManager -> {
                closeActivity()
            }
            R.id.cameraManager -> {
                startActivity(Intent(this, ToolboxWallpaperSavingActivity::class.java))
                closeActivity()
            }
        }
    }

    /***** On Destroy */
    override fun onDestroy() {
        super.onDestroy()
        // After this call no further byte counts reach this activity, and any blocks already
        // launched were cancelled along with lifecycleScope.
        VpnStatus.removeByteCountListener(this)
        // Suspends `NativeAdManager`'s preloading when this screen goes away.
        NativeAdManager.setPreloadSuspended(true)
    }

    /***** Method */
    // 采样序号
    private var sampleIndex = 0

    // 加载指定广告
    fun loadSpeedTestBanner() {
        // waitsForLoad and acceptsLoadedAd both return true; onAdLoading and onAdFailedToLoad do
        // nothing, so after a failed load flBanner keeps the visibility the layout gives it.
        NativeAdManager.loadNativeAd(false, this, AdPosition.ADV_SPEED_TEST_BANNER.getId(),
            object : NativeAdCallback {
                override fun onNativeAdLoaded(ad: NativeAd?) {
                    if (ad != null) {
                        binding?.flBanner?.visibility = View.VISIBLE
                        // A later load replaces the stored ad, and the previous one is destroyed
                        // first, so at most one NativeAd is held at a time.
                        if (bannerAd != null) {
                            bannerAd!!.destroy()
                        }
                        bannerAd = ad
                        // The view is filled from the stored ad, using the same position id that
                        // requested it.
                        binding?.flBanner?.let {
                            NativeAdViewPopulator.populateIconAd(this@ToolboxSpeedTestResultActivity, it,
                                bannerAd!!, AdPosition.ADV_SPEED_TEST_BANNER.getId())
                        }
                    }
                }

                override fun onAdClicked() {
                    // A banner click lifts the preload suspension that onDestroy sets; `flBanner`
                    // keeps its visibility.
                    NativeAdManager.setPreloadSuspended(false)
                }

                override fun onAdLoading() {}
                override fun waitsForLoad(): Boolean {
                    return true
                }
                override fun acceptsLoadedAd(): Boolean {
                    return true;
                }
                override fun onAdFailedToLoad() {

                }
            })
    }
    // 广告对象
    private var bannerAd: NativeAd? = null

    // 构建下载曲线
    private fun updateDownloadChart(byteCount: Long){
        // The window holds at most ten points: at ten the oldest is dropped before the new one is
        // added, so an eleventh sample takes the size from 10 to 9 and back to 10.
        if (downloadEntries.size >= 10) {
            downloadEntries.removeAt(0)
        }

        // 添加新的数据点
        downloadEntries.add(Entry(sampleIndex.toFloat(), byteCount / 100f))

        // 按序号重新编号数据点
        downloadSeries = ArrayList()
        // Renumbering anchors the curve to the left edge while the window scrolls: after 15
        // samples the entries hold stored x 6 to 15, but they are plotted at 0 to 9.
        for (index in downloadEntries.indices) {
            // Only y is carried over, and it is the byte count divided by 100, so 2500 bytes is
            // plotted at 25.
            val entry = Entry(index.toFloat(), downloadEntries[index].y)
            downloadSeries.add(entry)
        }

        // A fresh data set is built and styled on every call and then handed to setData, which
        // replaces whatever the chart showed before.
        val dataSet = LineDataSet(downloadSeries, "")
        dataSet.setLineWidth(3f)
        dataSet.setCircleRadius(1f)
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.setColor(ContextCompat.getColor(this, R.color.down))
        dataSet.setCircleColor(ContextCompat.getColor(this, R.color.down))
        dataSet.setValueTextSize(10f)
        // With circles and values turned off, the circle radius, circle colour and value text
        // sizes set here have no visible effect.
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)

        val lineData = LineData(dataSet)
        lineData.setDrawValues(false)
        lineData.setValueTextSize(15f)

        // === X 轴配置 ===
        val xAxis = downloadChart?.xAxis
        xAxis?.setEnabled(true)
        xAxis?.setPosition(XAxis.XAxisPosition.TOP)
        xAxis?.setTextColor(5)
        xAxis?.setYOffset(20f)
        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)

        // === 移除 X 轴文字 ===
        xAxis?.setTextColor(7)
        xAxis?.setTextSize(10f)
        xAxis?.setXOffset(0f)
        xAxis?.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""      // 极致简洁 - 完全不显示文字
            }
        })

        // === Y 轴配置 ===
        val leftAxis = downloadChart?.axisLeft
        leftAxis?.setDrawGridLines(false)
        leftAxis?.setTextColor(0)
        leftAxis?.setDrawLabels(false)

        // 只设置右轴但不显示刻度标签
        val rightAxis = downloadChart?.axisRight
        rightAxis?.setEnabled(false)
        rightAxis?.setTextColor(0)

        // 完全隐藏坐标轴线
        xAxis?.setDrawAxisLine(false)
        leftAxis?.setDrawAxisLine(false)

        // With touch and scaling disabled the chart only displays data; no gesture can pan or zoom
        // the scrolling window.
        downloadChart?.setTouchEnabled(false)
        downloadChart?.legend?.setEnabled(false)
        downloadChart?.description?.setEnabled(false)
        downloadChart?.setScaleEnabled(false)

        // invalidate makes the chart redraw with the new data right away.
        downloadChart?.setData(lineData)
        downloadChart?.invalidate()

    }
    // 构建上载曲线
    private fun updateUploadChart(byteCount: Long){
        // Mirrors updateDownloadChart: the same ten-point window, the same 1/100 scale and the
        // same renumbering, drawn in R.color.upload.
        if (uploadEntries.size >= 10) {
            uploadEntries.removeAt(0)
        }

        // 添加新的数据点
        uploadEntries.add(Entry(sampleIndex.toFloat(), byteCount / 100f))

        // 按序号重新编号数据点
        uploadSeries = ArrayList()
        // x is reset to 0 through n-1 here too, so older upload points shift left by one on each
        // new sample once the window is full.
        for (index in uploadEntries.indices) {
            val entry = Entry(index.toFloat(), uploadEntries[index].y)
            uploadSeries.add(entry)
        }

        val dataSet = LineDataSet(uploadSeries, "")
        dataSet.setLineWidth(3f)
        dataSet.setCircleRadius(1f)
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.setColor(ContextCompat.getColor(this, R.color.upload))
        dataSet.setCircleColor(ContextCompat.getColor(this, R.color.upload))
        dataSet.setValueTextSize(10f)
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)

        val lineData = LineData(dataSet)
        lineData.setDrawValues(false)
        lineData.setValueTextSize(15f)

        // === X 轴配置 ===
        val xAxis = uploadChart?.xAxis
        xAxis?.setEnabled(true)
        xAxis?.setPosition(XAxis.XAxisPosition.TOP)
        xAxis?.setTextColor(5)
        xAxis?.setYOffset(20f)
        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)

        // === 移除 X 轴文字 ===
        xAxis?.setTextColor(7)
        xAxis?.setTextSize(10f)
        xAxis?.setXOffset(0f)
        xAxis?.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""      // 极致简洁 - 完全不显示文字
            }
        })

        // === Y 轴配置 ===
        val leftAxis = uploadChart?.axisLeft
        leftAxis?.setDrawGridLines(false)
        leftAxis?.setTextColor(0)
        leftAxis?.setDrawLabels(false)

        // 只设置右轴但不显示刻度标签
        val rightAxis = uploadChart?.axisRight
        rightAxis?.setEnabled(false)
        rightAxis?.setTextColor(0)

        // 完全隐藏坐标轴线
        xAxis?.setDrawAxisLine(false)
        leftAxis?.setDrawAxisLine(false)

        uploadChart?.setTouchEnabled(false)
        uploadChart?.legend?.setEnabled(false)
        uploadChart?.description?.setEnabled(false)
        uploadChart?.setScaleEnabled(false)

        // The previous upload data is replaced here and drawn on the next redraw.
        uploadChart?.setData(lineData)
        uploadChart?.invalidate()
    }

}
