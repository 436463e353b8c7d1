package cn.obdarix.carnival.core

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.VpnBinder
import unnamed.VpnProfile
import java.io.StringReader
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpnCoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val states = CopyOnWriteArrayList<String>()
    private val bytes = CopyOnWriteArrayList<LongArray>()
    private val stateListener = object : VpnStatus.StateListener {
        override fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?) {
            states.add(state!!)
        }

        override fun setConnectedVPN(uuid: String?) {}
    }
    private val byteListener = object : VpnStatus.ByteCountListener {
        override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
            bytes.add(longArrayOf(inBytes, outBytes))
        }
    }
    private val loopback = InetAddress.getLoopbackAddress().hostAddress

    private fun parse(config: String): VpnProfile =
        ConfigParser().run { parse(StringReader(config)); convertProfile() }

    /** Launches the profile as the app does, then runs the service the launch asked for. */
    private fun launch(profile: VpnProfile): OpenVPNService {
        VpnStatus.addStateListener(stateListener)
        states.clear()
        OpenVpnManager.getInstance(app).setProfile(profile)
        VpnBinder.bind(profile, app, "")
        val intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(OpenVPNService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(condition())
    }

    @After
    fun tearDown() {
        VpnStatus.removeStateListener(stateListener)
        VpnStatus.removeByteCountListener(byteListener)
    }

    @Test
    fun parserKeepsRemoteProtoAndOtherLines() {
        val profile = parse("client\n# comment\nremote vpn.example 443 tcp\ncipher AES-256-GCM\n<ca>\nABC\n</ca>\n")
        assertEquals("vpn.example", profile.mServerName)
        assertEquals("443", profile.mServerPort)
        assertFalse(profile.mUseUdp)
        assertEquals("cipher AES-256-GCM\n<ca>\nABC\n</ca>\n", profile.mCustomConfigOptions)
    }

    @Test(expected = ConfigParser.ConfigParseError::class)
    fun parserRejectsConfigWithoutRemote() {
        parse("client\nproto udp\nport 1194\n")
    }

    @Test
    fun tunnelConnectsCountsBytesAndStopsThroughBinder() {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread { server.accept().use { it.getInputStream().copyTo(it.getOutputStream()) } }
        val service = launch(parse("remote $loopback ${server.localPort} tcp-client\n"))
        waitFor { "CONNECTED" in states }
        assertEquals(listOf("VPN_GENERATE_CONFIG", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "CONNECTED"), states)
        VpnStatus.addByteCountListener(byteListener)
        waitFor { bytes.last().let { it[0] > 0 && it[1] > 0 } }

        val proxy = IOpenVpnServiceInternal.Stub.Proxy(service.onBind(Intent(OpenVPNService.START_SERVICE)))
        assertTrue(proxy.applyRoutes(false))
        assertEquals("NOPROCESS", states.last())
        assertFalse(proxy.applyRoutes(false))
        server.close()
    }

    @Test
    fun unreachableRemoteEndsInNoProcess() {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        launch(parse("remote $loopback $port tcp-client\nconnect-retry-max 1\n"))
        waitFor { states.last() == "NOPROCESS" }
        assertEquals(listOf("VPN_GENERATE_CONFIG", "WAIT", "NOPROCESS"), states)
    }
}
