/*
 * Runs HomePageActivity end to end under HostRunner. Each test seeds MeanRepository with nodes and
 * a connection state, opens the home screen and taps the connect area. It then polls with until,
 * which pumps the main looper, Host's services and activity launches, until the expected screen,
 * state value, state text, tunnel state or backend log appears. As the assertions show, the value
 * from MeanRepository.getState is 1 while unconnected, 2 while connecting and 3 once connected.
 * Host is started before and stopped after every test, and the activity is torn down when one was
 * opened.
 */
package unnamed

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.obdarix.carnival.core.ConnectionStatus
import cn.obdarix.carnival.core.VpnStatus
import backend.BackendServer
import com.google.gson.Gson
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.HomePageActivity
import com.ralvaria.colostrorrhea.page.fragment.bean.Data
import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import com.ralvaria.colostrorrhea.page.fragment.bean.NodeTitle
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageFallActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageReportActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageSelectActivity
import com.ralvaria.colostrorrhea.start.Host
import com.ralvaria.colostrorrhea.start.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVpnService
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(HostRunner::class)
class HomePageFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every intent launched by the app while until polls, so tests can ask afterwards whether a
     * screen was opened.
     */
    private val started = ArrayList<Intent>()
    private lateinit var fragment: HomePageFragment
    /**
     * Stays null in a test that never opens home, so tearDown only tears down an activity that
     * exists.
     */
    private var home: ActivityController<HomePageActivity>? = null

    @Before
    fun setUp() {
        // Reuses the port returned by the first start, so the API client, built once, keeps
        // reaching the server.
        port = Host.start(app, port)
    }

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        Host.stop()
    }

    /** Home with node [noId] selected: the stand-in server's node 101 second in the list, or one whose config is [config]. */
    private fun openHome(noId: Long, config: String? = null) {
        val node = DetailData("", "us", noId, NodeTitle("US"), emptyList(), "", 0, 10)
        // With no config, the list is [node 102, the given node] and index 1 selects the given
        // node; with a config, it is the given node alone at index 0.
        MeanRepository.saveDetails(if (config == null) listOf(node.copy(noId = 102), node) else listOf(node))
        MeanRepository.setSelected(if (config == null) 1 else 0)
        MeanRepository.setState(1)
        if (config != null) {
            MeanRepository.setServerData(Gson().fromJson("{\"connectionParam\":\"$config\",\"machineId\":\"1\"}", Data::class.java))
        }
        home = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        val activity = home!!.get()
        until { activity.supportFragmentManager.fragments.any { it is HomePageFragment } }
        // The fragment is attached asynchronously, so it is looked up only after until has seen
        // it.
        fragment = activity.supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
        until { stateText() == "UnConnected" }
    }

    /** Lets the app run (main looper, its threads, the services it starts) until [condition] holds. */
    private fun until(idleMain: Boolean = true, condition: () -> Boolean) {
        // Each pass waits 20 ms, for at most 15 s; the final assertion rechecks the condition, so
        // a timeout fails the test.
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            if (idleMain) shadowOf(Looper.getMainLooper()).idle()
            Host.followServices(app)
            shadowOf(app).nextStartedActivity?.let { started.add(it) }
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun startedScreen(cls: Class<*>) = started.any { it.component?.className == cls.name }

    private fun tapConnect() = fragment.requireView().findViewById<View>(R.id.view).performClick()

    private fun stateText() = fragment.view?.findViewById<TextView>(R.id.time)?.text.toString()

    /**
     * Counts the backend logs whose backState equals the code; "1" is sent on connect and "4" on
     * disconnect.
     */
    private fun records(code: String) = BackendServer.logs.toList().count { it["backState"]?.asString == code }

    /** The tunnel states reported from here on. */
    private fun tunnelStates() = CopyOnWriteArrayList<String>().also { states ->
        VpnStatus.addStateListener(object : VpnStatus.StateListener {
            override fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?) {
                // Listeners stay registered for the rest of the run, and a null state would fail
                // this test here.
                states.add(state!!)
            }

            override fun setConnectedVPN(uuid: String?) {}
        })
    }

    /** Connects to a node whose remote refuses: the tunnel keeps waiting; returns its states. */
    private fun connectToAClosedPort() = tunnelStates().also {
        ShadowVpnService.setPrepareResult(null)
        // The ephemeral port is bound and closed at once, so nothing listens there; the "\\n" in
        // the Kotlin source becomes a JSON escape that Gson turns into a newline in the config.
        openHome(999, "remote localhost ${ServerSocket(0).use { it.localPort }} tcp-client\\n")
        tapConnect()
    }

    @Test
    fun connectReachesConnectedAndReportThenDisconnectRecordsFour() {
        openHome(101)
        // Home starts the foreground notification service.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        until { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Not Connected" } }
        tapConnect()
        // The VPN permission dialog: the user allows it.
        until { started.any { it.component == null } }
        // A null prepare result lets the next VpnService.prepare report the permission as already
        // granted.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(home!!.get()).receiveResult(started.first { it.component == null }, Activity.RESULT_OK, null)
        until { startedScreen(HomePageReportActivity::class.java) }
        assertEquals(3, MeanRepository.getState())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After two more seconds, the state text shows elapsed time instead of a status word.
        assertTrue(stateText().contains(":"))
        // A repeated CONNECTED report records nothing more.
        until { records("1") > 0 }
        val connectRecords = records("1")
        // A duplicate CONNECTED callback delivered straight to the fragment; the later check that
        // records("1") is unchanged proves it was ignored.
        fragment.updateState("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED, null)
        shadowOf(Looper.getMainLooper()).idle()

        // Cleared so the next report-screen check must see a launch caused by the disconnect tap.
        started.clear()
        tapConnect()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        until { startedScreen(HomePageReportActivity::class.java) }
        assertEquals(1, MeanRepository.getState())
        assertEquals("UnConnected", stateText())
        until { records("4") > 0 }
        assertEquals(connectRecords, records("1"))
    }

    @Test
    fun unreachableNodeEndsInErrorScreen() {
        val closedPort = ServerSocket(0).use { it.localPort }
        ShadowVpnService.setPrepareResult(null)
        openHome(999, "remote localhost $closedPort tcp-client\\n")
        tapConnect()
        until { MeanRepository.getState() == 2 }
        // Advances the main looper's clock by 61 seconds, so delayed tasks scheduled during the
        // failed attempt run and open the fall screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        until { startedScreen(HomePageFallActivity::class.java) }
    }

    @Test
    fun connectWithoutANodeIdOpensTheNodeListAndLeavesNoTimers() {
        openHome(101)
        // A selection left from an earlier listing: no node there, so no id.
        MeanRepository.setSelected(5)
        tapConnect()
        // The same 61-second advance must open no fall screen here, which shows that the node-less
        // tap scheduled no delayed failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        until { startedScreen(HomePageSelectActivity::class.java) }
        assertEquals(1, MeanRepository.getState())
        assertFalse(startedScreen(HomePageFallActivity::class.java))
    }

    @Test
    fun goingToBackgroundWhileConnectingStopsTheTunnel() {
        val states = connectToAClosedPort()
        until { states.last() == "WAIT" }
        // Sending the activity to the background is what stops the waiting tunnel; the test then
        // waits for NOPROCESS and for state 1.
        home!!.pause().stop()
        until { states.last() == "NOPROCESS" && MeanRepository.getState() == 1 }
    }

    @Test
    fun switchingToThePendingNodeWhileConnectingKeepsTheNewAttempt() {
        val states = connectToAClosedPort()
        until { states.last() == "WAIT" }
        states.clear()
        MeanRepository.setPendingSelected(0)
        // The click carries the id of the view the fragment treats as switching to the pending
        // node, which is index 0 here.
        fragment.onClick(View(app).apply { id = R.id.view6 })
        // As on a device, the new tunnel runs before the old one's NOPROCESS reaches the screen,
        // which passes it over and stays connecting.
        until(idleMain = false) { Host.followServices(app); "WAIT" in states }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, MeanRepository.getState())
        assertEquals("Connecting...", stateText())
    }

    companion object {
        /** The stand-in server's port, kept for the app's API client, which is built once. */
        private var port = 0
    }
}
