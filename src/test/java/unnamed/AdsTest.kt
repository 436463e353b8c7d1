/*
 * Drives the ad managers under Robolectric against BackendServer. Each test seeds MeanRepository
 * with placements and a daily show limit, then loads and shows interstitials through
 * AdInsertManager or native banners through NativeAdManager. It then checks the callback results,
 * the per-slot counts kept by CacheCipher, and the logs and reports that reach the backend.
 * before() resets shared state first, because AdInsertManager.ads, the preferences and the
 * repositories outlive a single test. Loads finish on the main looper, so the looper is idled
 * between loading and showing.
 */
package unnamed

import android.app.Activity
import com.ralvaria.colostrorrhea.start.Host
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import com.ralvaria.colostrorrhea.api.StandIns
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.bean.Data
import com.ralvaria.colostrorrhea.page.fragment.bean.Detail
import com.ralvaria.colostrorrhea.page.fragment.bean.Mean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsTest {
    private lateinit var activity: Activity
    /**
     * Each onAdClosed call appends whether an ad was actually shown, so a test can assert the
     * exact sequence of show outcomes.
     */
    private val results = ArrayList<Boolean>()
    private val callback = object : AdCallback {
        override fun onAdClosed(shown: Boolean) { results.add(shown) }
        override fun waitsForLoad(): Boolean? = false
        override fun onAdLoading() {}
    }

    /**
     * Every placement gets a distinct default unit id derived from its position name; passing ""
     * builds a placement without a unit id.
     */
    private fun mean(position: AdPosition, state: Int, unit: String = "unit-${position.name}") =
        Mean(1, position.getId(), 0, "app", 0, "d", 1, unit, state, "t", 0)

    private val banners = ArrayList<NativeAd?>()
    /**
     * Loads a native ad for the slot, records whatever arrives (null included) in banners, and
     * fills the container only when one is given and the ad is non-null.
     */
    private fun loadBanner(slot: Int, container: FrameLayout? = null) = NativeAdManager.loadNativeAd(false, activity, slot, object : NativeAdCallback {
        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
            banners.add(nativeAd)
            if (container != null) nativeAd?.let { NativeAdViewPopulator.populateMediaAd(activity, container, it, slot) }
        }
        override fun onAdClicked() {}
        override fun acceptsLoadedAd() = true
        override fun onAdFailedToLoad() {}
        override fun onAdLoading() {}
        override fun waitsForLoad() = true
    })

    /**
     * The first argument is the daily show limit, passed as the fifth field of Detail; calling
     * this again replaces the placements saved by an earlier call.
     */
    private fun setUp(showLimit: Int, vararg means: Mean) {
        MeanRepository.saveAdvertisingMeans(means.toList())
        MeanRepository.saveAppDetail(Detail("a", 0, 3, 0, showLimit, 10))
        MeanRepository.saveLocalAssignee(3)
    }

    /**
     * Runs every task already queued on the main looper, which is where ad loads and show
     * callbacks complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun before() {
        val context: Context = RuntimeEnvironment.getApplication()
        Host.start(RuntimeEnvironment.getApplication(), 0)
        // Clears and commits synchronously so show counts written by an earlier test cannot block
        // or inflate this one.
        CacheCipher.prefs = context.getSharedPreferences("ads-test", 0).also { it.edit().clear().commit() }
        CacheCipher.appContext = context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Connected to a node whose config names its remote host last, with no port after it.
        MeanRepository.setServerData(Gson().fromJson("{\"connectionParam\":\"remote localhost\"}", Data::class.java))
        // Drops interstitials preloaded by earlier tests, so a show succeeds only if this test
        // loaded the ad.
        AdInsertManager.ads.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun readyAdIsShownAndCallsBackClosed() {
        setUp(10, mean(AdPosition.ADV_START_INSERT, 1))
        AdInsertManager.loadAd(activity, AdPosition.ADV_START_INSERT.getId())
        idle()
        AdInsertManager.tryShowAd(activity, AdPosition.ADV_START_INSERT.getId(), callback)
        idle()
        // One close callback reporting a shown ad; an unloaded or refused ad would add false
        // instead.
        assertEquals(listOf(true), results)
        // The show count under key 1 is the one a show of ADV_START_INSERT increments;
        // dailyShowLimitStopsShowing seeds the same key.
        assertEquals(true, CacheCipher.getAdvAdNumber(1)?.contains("\"adv_show\":1"))
        // The ad log (with the device's id) and the (zero) paid value of the connected slot, with the node's host, reach the backend.
        StandIns.await { BackendServer.logs.toList().any { it["doName"]?.asString == "adv_model" && it["azId"] == JsonPrimitive("device-1") } }
        StandIns.await { BackendServer.adReports.toList().any { it["zoneAddress"] == "localhost" } }
    }

    @Test
    fun disabledPlacementPreloadsAndReportsNoAd() {
        setUp(10, mean(AdPosition.ADV_START_INSERT, 0), mean(AdPosition.ADV_HOME_INSERT, 1))
        // No loadAd call and no idle are needed: the disabled placement (state 0) answers false
        // immediately.
        AdInsertManager.tryShowAd(activity, AdPosition.ADV_START_INSERT.getId(), callback)
        assertEquals(listOf(false), results)
        // Even when the requested placement is refused, an entry for ADV_CONNECTED_INSERT is
        // created in the ads map.
        assertNotNull(AdInsertManager.ads[AdSlot.ADV_CONNECTED_INSERT])
    }

    @Test
    fun dailyShowLimitStopsShowing() {
        setUp(1, mean(AdPosition.ADV_START_INSERT, 1))
        // A count left from an earlier day does not count today.
        CacheCipher.setAdvAdNumber(1, "{\"adv_show\":5,\"adv_click\":0,\"date\":\"2000-01-01\"}")
        // With a limit of 1, the stale count of 5 must not block the first show; only today's
        // count of 1 blocks the second.
        AdInsertManager.loadAd(activity, AdPosition.ADV_START_INSERT.getId())
        idle()
        AdInsertManager.tryShowAd(activity, AdPosition.ADV_START_INSERT.getId(), callback)
        idle()
        // No idle is needed after this call, because the refusal reaches the callback
        // synchronously.
        AdInsertManager.tryShowAd(activity, AdPosition.ADV_START_INSERT.getId(), callback)
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun nativeBannerFillsTheContainer() {
        setUp(10, mean(AdPosition.ADV_WALLPAPER_REPORT_BANNER, 1))
        // State 3 is the value HomePageFragmentTest sees once a connection is up; here the
        // banner's report must carry the node host "localhost".
        MeanRepository.setState(3)
        val container = FrameLayout(activity)
        val slot = AdPosition.ADV_WALLPAPER_REPORT_BANNER.getId()
        loadBanner(slot, container)
        idle()
        assertEquals("Ad unit-ADV_WALLPAPER_REPORT_BANNER", container.findViewById<TextView>(R.id.adv_head).text.toString())
        // Button style 0: the label stays readable on its background.
        assertNotEquals(0, Color.alpha(container.findViewById<TextView>(R.id.adv_install).currentTextColor))
        assertEquals(true, CacheCipher.getAdvAdNumber(slot)?.contains("\"adv_show\":1"))
        StandIns.await { BackendServer.adReports.toList().any { it["adsKey"] == "unit-ADV_WALLPAPER_REPORT_BANNER" && it["zoneAddress"] == "localhost" } }
    }

    @Test
    fun unitsMadeWithoutAnAdIdAreReplacedOnceOneIsSet() {
        val slot = AdPosition.ADV_MAP_BANNER.getId()
        // The first round has empty unit ids, so the interstitial shows nothing (false) and the
        // banner load yields no usable ad.
        setUp(10, mean(AdPosition.ADV_START_INSERT, 1, ""), mean(AdPosition.ADV_MAP_BANNER, 1, ""))
        AdInsertManager.showInsertAd(activity, AdPosition.ADV_START_INSERT.getId(), callback)
        loadBanner(slot)
        idle()
        // The second round saves real unit ids; the managers must discard the units they built
        // without one, so the show succeeds (true) and the last banner is non-null.
        setUp(10, mean(AdPosition.ADV_START_INSERT, 1), mean(AdPosition.ADV_MAP_BANNER, 1))
        AdInsertManager.loadAd(activity, AdPosition.ADV_START_INSERT.getId())
        loadBanner(slot)
        idle()
        AdInsertManager.tryShowAd(activity, AdPosition.ADV_START_INSERT.getId(), callback)
        idle()
        assertEquals(listOf(false, true), results)
        assertNotNull(banners.last())
    }
}
