/*
 * Robolectric screen tests under HostRunner. Each test opens activities through setup, taps views
 * by id, pumps the main looper and reads the next started Intent. They cover the home tabs and
 * back-to-exit, the node list and its sort, the map, the connection report and its clock, the
 * connect-error screen, the privacy browser, the random password generator, the speed test chart,
 * the wallpaper flow, RoundedWebView corner clipping and the privacy policy page. Tests that need
 * backend data call Host.start first and wait with StandIns.await.
 */
package com.ralvaria.colostrorrhea.page

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.obdarix.carnival.core.OpenVPNService
import cn.obdarix.carnival.core.VpnStatus
import com.github.mikephil.charting.charts.LineChart
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.api.StandIns
import com.ralvaria.colostrorrhea.start.Host
import com.ralvaria.colostrorrhea.start.HostRunner
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageFallActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageMapActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageReportActivity
import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import com.ralvaria.colostrorrhea.page.fragment.bean.NodeTitle
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageSelectActivity
import com.ralvaria.colostrorrhea.page.fragment.homesettingactivity.SettingAboutActivity
import com.ralvaria.colostrorrhea.page.fragment.homesettingactivity.SettingPrivacyPolicyActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.*
import com.ralvaria.colostrorrhea.page.widght.RoundedWebView
import kotlinx.coroutines.job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import unnamed.MeanRepository
import unnamed.SettingsFragment
import unnamed.ToolboxFragment
import java.time.Duration

@RunWith(HostRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * idleFor advances the paused main looper's clock by ms and runs every task due by then; with
     * 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * setup takes the activity through create, start, postCreate, resume and visible, so its views
     * are laid out before the test taps them.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) =
        Robolectric.buildActivity(c, intent).setup().get()
    /**
     * nextStartedActivity removes the Intent it returns, unlike peekNextStartedActivity, so each
     * call sees the following started screen.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * A RecyclerView creates row views only after measure and layout; without them
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun RecyclerView.tapRow(i: Int) {
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun homeTabsShowTheirFragmentsAndBackTwiceExits() {
        val controller = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        val home = controller.get()
        // idle() lets any posted tab work, such as a committed fragment transaction, run before
        // the fragment list is searched.
        home.tap(R.id.secondTabIcon); idle()
        val toolbox = home.supportFragmentManager.fragments.first { it is ToolboxFragment }
        toolbox.requireView().findViewById<View>(R.id.toolbox_random_password_click).performClick()
        assertEquals(ToolboxRandomPasswordActivity::class.java.name, next(home).component?.className)
        home.tap(R.id.thirdTabIcon); idle()
        val settings = home.supportFragmentManager.fragments.first { it is SettingsFragment }
        settings.requireView().findViewById<View>(R.id.setting_about_click).performClick()
        assertEquals(SettingAboutActivity::class.java.name, next(home).component?.className)
        // The same toolbox instance found earlier must be visible again with settings hidden, so
        // switching tabs keeps fragments instead of recreating them.
        home.tap(R.id.secondTabIcon); idle()
        assertTrue(toolbox.isVisible && !settings.isVisible)
        // The first back press only shows a toast; the second, with no looper time advanced in
        // between, finishes the activity.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
        // Its home fragment stops listening to the VPN only when destroyed.
        controller.pause().stop().destroy()
    }

    /**
     * Records the int posted on the EventBus tag "pos"; -1 means nothing arrived.
     */
    class PosSubscriber { var pos = -1; @Subscriber(tag = "pos") fun onPos(p: Int) { pos = p } }

    @Test
    fun nodeListFetchesSortsAndPostsTheChosenNode() {
        Host.start(app, 0)
        val select = open(HomePageSelectActivity::class.java,
            Intent(app, HomePageSelectActivity::class.java).putExtra("isSpeed", true))
        val list = select.findViewById<RecyclerView>(R.id.home_page_select_recycle)
        // Waits until more than one node is listed, because the sort check and the tap on row 1
        // need at least two.
        StandIns.await { (list.adapter?.itemCount ?: 0) > 1 }
        // Index 0 is selected before the ping sort; afterwards getSelected must point at the jp
        // node in the reordered list.
        MeanRepository.setSelected(0)
        select.tap(R.id.sortView)
        // zipWithNext pairs neighbours, so all() holds once the pings are non-decreasing, for
        // example 40, 90, 120.
        StandIns.await { MeanRepository.getDetails()!!.zipWithNext().all { (a, b) -> a.pingInt <= b.pingInt } }
        assertEquals("jp", MeanRepository.getDetails()!![MeanRepository.getSelected()].likelyNameEn)
        // The subscriber is registered only around the row tap, so it catches just the position
        // that tap posts.
        val subscriber = PosSubscriber().also { EventBus.getDefault().register(it) }
        list.tapRow(1)
        EventBus.getDefault().unregister(subscriber)
        assertEquals(1, subscriber.pos)
        // Choosing a node starts the next screen with extra choose set to true and finishes the
        // list.
        assertTrue(next(select).getBooleanExtra("choose", false))
        assertTrue(select.isFinishing)
    }

    @Test
    fun mapShowsTheNodeGeolocationFromTheBackend() {
        Host.start(app, 0)
        // A map screen that is created and destroyed at once must still show "-" as its ip after
        // the fetch answers, which the check after idle() proves.
        val left = Robolectric.buildActivity(HomePageMapActivity::class.java).create().destroy()
        val map = open(HomePageMapActivity::class.java)
        val web = map.findViewById<WebView>(R.id.webView)
        StandIns.await { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://www.google.com/maps/@"))
        // The ip text shows "-" until backend data arrives.
        assertNotEquals("-", map.findViewById<TextView>(R.id.home_page_map_ip).text.toString())
        idle()
        assertEquals("-", left.get().findViewById<TextView>(R.id.home_page_map_ip).text.toString())
        map.tap(R.id.cover_image)
        StandIns.await { map.isFinishing }
    }

    @Test
    fun reportShowsTheConnectedNodeAndLiveCounts() {
        MeanRepository.saveDetails(listOf(DetailData("a", "jp", 7, NodeTitle("Tokyo"), emptyList(), "10.0.0.7", 0, 120)))
        MeanRepository.setSelected(0)
        val report = open(HomePageReportActivity::class.java)
        assertEquals("10.0.0.7", report.findViewById<TextView>(R.id.connect_report_ip).text.toString())
        assertEquals("120ms", report.findViewById<TextView>(R.id.connect_report_ping).text.toString())
        // After updates of (0, 0) and then (4096, 2048), the screen must show 4096 and 2048 bytes,
        // formatted by the same humanReadableByteCount call used here.
        VpnStatus.updateByteCount(0, 0); VpnStatus.updateByteCount(4096, 2048); idle()
        val shown = { id: Int -> report.findViewById<TextView>(id).text.toString() }
        assertEquals(OpenVPNService.humanReadableByteCount(4096, true, report.resources), shown(R.id.connect_report_download))
        assertEquals(OpenVPNService.humanReadableByteCount(2048, true, report.resources), shown(R.id.connect_report_upload))
        report.tap(R.id.iv_back)
        assertTrue(report.isFinishing)
    }

    @Test
    fun reportClockStopsWithTheScreen() {
        // The current mode is saved and restored right after setup (a null mode is restored as 0),
        // so that mode 3 is used only while the report is created.
        val mode = MeanRepository.getMode()
        MeanRepository.saveLocalAssignee(3)
        val report = Robolectric.buildActivity(HomePageReportActivity::class.java).setup()
        MeanRepository.saveLocalAssignee(mode ?: 0)
        // While shown, the report keeps message 1000 queued on clockHandler; destroying the screen
        // must remove it, so no tick outlives the activity.
        assertTrue(report.get().clockHandler.hasMessages(1000))
        report.pause().stop().destroy()
        assertFalse(report.get().clockHandler.hasMessages(1000))
    }

    @Test
    fun connectErrorRetriesOrPicksAnotherNode() {
        // select_text opens the node list, confirm_text sets RESULT_OK and finishes, and
        // error_back only finishes.
        val fall = open(HomePageFallActivity::class.java)
        fall.tap(R.id.select_text)
        assertEquals(HomePageSelectActivity::class.java.name, next(fall).component?.className)
        fall.tap(R.id.confirm_text)
        assertEquals(Activity.RESULT_OK, shadowOf(fall).resultCode)
        assertTrue(fall.isFinishing)
        assertTrue(open(HomePageFallActivity::class.java).apply { tap(R.id.error_back) }.isFinishing)
    }

    @Test
    fun privacyBrowserOpensSitesAndSearches() {
        val browser = open(ToolboxPrivacyBrowserActivity::class.java)
        // Row 0 of the site list opens the result screen with the site's address in the url extra.
        browser.findViewById<RecyclerView>(R.id.recycle).tapRow(0)
        assertEquals("https://m.facebook.com", next(browser).getStringExtra("url"))
        // The query is form-encoded: a space becomes + and & becomes %26, so "a b&c" gives
        // q=a+b%26c.
        browser.findViewById<EditText>(R.id.browser_edit).setText("a b&c")
        browser.tap(R.id.searchButton)
        val url = next(browser).getStringExtra("url")!!
        assertEquals("https://www.google.com/search?q=a+b%26c", url)
        // The result screen opened with that url must load exactly it into its WebView.
        val page = open(ToolboxPrivacyBrowserResultActivity::class.java,
            Intent(app, ToolboxPrivacyBrowserResultActivity::class.java).putExtra("url", url))
        val web = page.findViewById<WebView>(R.id.browser_webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        page.tap(R.id.browser_close_button)
        browser.tap(R.id.browserBackButton)
        assertTrue(page.isFinishing && browser.isFinishing)
    }

    @Test
    fun randomPasswordFollowsTheChosenSetsAndLength() {
        val screen = open(ToolboxRandomPasswordActivity::class.java)
        val generate = screen.findViewById<View>(R.id.generate_button)
        // With one set checked but no length typed, generate stays disabled; typing 12 enables it.
        screen.findViewById<CheckBox>(R.id.digits_box).isChecked = true
        assertFalse(generate.isEnabled)
        screen.findViewById<EditText>(R.id.edit_password).setText("12")
        assertTrue(generate.isEnabled)
        generate.performClick()
        val password = screen.findViewById<TextView>(R.id.generate_result).text.toString()
        // Only digits_box is checked, so all 12 characters must be digits.
        assertTrue(password.length == 12 && password.all { it.isDigit() })
        screen.tap(R.id.copy_button)
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text)
        // 5 is below the 6-16 range, so the click only shows a toast.
        screen.findViewById<EditText>(R.id.edit_password).setText("5")
        generate.performClick()
        assertEquals("The password must be 6-16", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun speedTestCountsDownThenChartsTheByteCounts() {
        val test = open(ToolboxSpeedTestActivity::class.java)
        // 3.5 seconds of looper time lets the countdown run out; await then waits until the result
        // screen has been started.
        idle(3500)
        StandIns.await { shadowOf(test).peekNextStartedActivity() != null }
        assertEquals(ToolboxSpeedTestResultActivity::class.java.name, next(test).component?.className)
        // Starting the counts at (0, 0) before the result screen exists makes the later updates
        // produce exact steps.
        VpnStatus.updateByteCount(0, 0)
        val screen = Robolectric.buildActivity(ToolboxSpeedTestResultActivity::class.java).setup()
        val result = screen.get()
        VpnStatus.updateByteCount(2048, 1024); idle()
        VpnStatus.updateByteCount(8192, 4096); idle()
        // The expected values come from the last step: download 8192 − 2048 = 6144 bytes, 6144/100
        // on the chart and 6144 × 8 = 49152 bits, shown as 49.2 kbit/s; upload 4096 − 1024 = 3072
        // bytes gives 24.6.
        val entries = result.findViewById<LineChart>(R.id.downloadLine).data!!.dataSets[0].entries
        assertEquals(6144 / 100f, entries.last().y)
        val maxima = listOf(R.id.textView3, R.id.textView6).map { result.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("49.2 kbit/s", "24.6 kbit/s"), maxima)
        // The cameraManager view is the wallpaper entry: it opens wallpaper saving and finishes
        // the result screen.
        result.tap(R.id.cameraManager)
        assertEquals(ToolboxWallpaperSavingActivity::class.java.name, next(result).component?.className)
        assertTrue(result.isFinishing)
        screen.pause().stop().destroy()
        // Reads VpnStatus's private byteCountListeners by reflection to check that the destroyed
        // screen removed itself.
        val listeners = VpnStatus::class.java.getDeclaredField("byteCountListeners").apply { isAccessible = true }
        assertFalse(result in listeners.get(null) as List<*>)
    }

    @Test
    fun wallpaperIsShownSavedThenTheResultGridOpens() {
        val grid = open(ToolboxWallpaperSavingActivity::class.java)
        val wallpapers = grid.findViewById<RecyclerView>(R.id.recycle)
        // Waits until all 30 wallpapers are listed; row 2 is the third, so its extra must be
        // wallpaper_3.
        StandIns.await { wallpapers.adapter!!.itemCount == 30 }
        wallpapers.tapRow(2)
        val chosen = next(grid)
        assertEquals(R.mipmap.wallpaper_3, chosen.getIntExtra("url", -1))
        // Reuses the chosen Intent with its url extra and only retargets it to the result class.
        val result = open(ToolboxWallpaperSavingResultActivity::class.java, chosen.setClass(app, ToolboxWallpaperSavingResultActivity::class.java))
        result.tap(R.id.btn_launcher)
        StandIns.await { shadowOf(result).peekNextStartedActivity() != null }
        assertEquals(WallResultActivity::class.java.name, next(result).component?.className)
        // Waits until the screen's lifecycleScope has no child jobs, so the save coroutine has
        // finished before the test ends.
        StandIns.await { result.lifecycleScope.coroutineContext.job.children.none() }
    }

    /**
     * Native graphics mode draws real pixels, so the bitmap can be read back.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roundedWebViewCutsTheCornersOfWhatIsShown() {
        val web = RoundedWebView(app).apply { bottomLeftRadius = 40f; backColor = Color.RED }
        // The view is 100x100 and scrolled 300 down; translating the canvas up by 300 puts the
        // visible area onto the bitmap.
        web.right = 100; web.bottom = 100; web.scrollTo(0, 300)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        web.draw(Canvas(bitmap).apply { translate(0f, -300f) })
        // Pixel (1, 98) lies inside the 40 px bottom-left corner and shows backColor red, while
        // (98, 98) at the bottom right stays white.
        assertEquals(listOf(Color.RED, Color.WHITE), listOf(bitmap.getPixel(1, 98), bitmap.getPixel(98, 98)))
    }

    @Test
    fun privacyPolicyPageLoadsInTheWebView() {
        val page = open(SettingPrivacyPolicyActivity::class.java)
        val web = page.findViewById<WebView>(R.id.webView)
        // The policy page is already loaded once setup returns, so no wait is needed.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("privacyPolicy.html"))
    }
}
