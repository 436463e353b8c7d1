// Stand-in for the OpenVPN process (native engine not available here): carries the tunnel over a TCP connection to the profile's remote.
package cn.obdarix.carnival.core

import unnamed.VpnProfile
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong

class VpnConnection(private val profile: VpnProfile) : Runnable {
    @Volatile
    private var stopped = false

    @Volatile
    private var reportExit = true

    @Volatile
    private var socket: Socket? = null
    private val thread = Thread(this, "OpenVPNProcessThread")

    fun start() = thread.start()

    /** Ends the tunnel; NOPROCESS is reported when [report] is set. Waits up to 1 s for the end. */
    fun stop(report: Boolean) {
        reportExit = report
        stopped = true
        try { socket?.close() } catch (_: IOException) {}
        thread.interrupt()
        if (Thread.currentThread() != thread) thread.join(1000)
    }

    override fun run() {
        // connect-retry-max: attempts before giving up (-1: retry until stopped), connect-retry: seconds between
        val retryMax = profile.mConnectRetryMax.toIntOrNull() ?: -1
        val retryMillis = (profile.mConnectRetry.toLongOrNull() ?: 5L) * 1000
        var failures = 0
        try {
            while (!stopped) {
                VpnStatus.updateState("WAIT", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
                val s = Socket()
                socket = s
                try {
                    s.connect(InetSocketAddress(profile.mServerName, profile.mServerPort.toInt()), 10000)
                } catch (e: IOException) {
                    s.close()
                    if (stopped) break
                    VpnStatus.logException(e)
                    if (retryMax > 0 && ++failures >= retryMax) break
                    Thread.sleep(retryMillis)
                    continue
                }
                failures = 0
                tunnel(s)
                s.close()
                if (!stopped) VpnStatus.updateState("RECONNECTING", "connection-reset", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
            }
        } catch (_: InterruptedException) {
        } finally {
            socket?.close()
            if (reportExit) VpnStatus.updateState("NOPROCESS", "No process running.", 0, ConnectionStatus.LEVEL_NOTCONNECTED)
        }
    }

    /** Runs until the remote closes or the tunnel is stopped: a keepalive each second, byte counts each second. */
    private fun tunnel(s: Socket) {
        val level = ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED
        VpnStatus.updateState("AUTH", "", 0, level)
        VpnStatus.updateState("GET_CONFIG", "", 0, level)
        VpnStatus.updateState("ASSIGN_IP", "", 0, level)
        VpnStatus.updateState("CONNECTED", "SUCCESS," + s.localAddress.hostAddress + "," + profile.mServerName, 0, ConnectionStatus.LEVEL_CONNECTED)
        VpnStatus.setConnectedVPN(profile.mUuid)
        val inBytes = AtomicLong()
        var outBytes = 0L
        val reader = Thread {
            val buffer = ByteArray(2048)
            try {
                while (true) {
                    val n = s.getInputStream().read(buffer)
                    if (n < 0) break
                    inBytes.addAndGet(n.toLong())
                }
            } catch (_: IOException) {
            }
        }
        reader.start()
        VpnStatus.updateByteCount(0, 0)
        try {
            while (!stopped && reader.isAlive) {
                s.getOutputStream().write(KEEPALIVE)
                s.getOutputStream().flush()
                outBytes += KEEPALIVE.size
                Thread.sleep(1000)
                VpnStatus.updateByteCount(inBytes.get(), outBytes)
            }
        } catch (_: IOException) {
        }
    }

    companion object {
        /** A packet as sent over TCP: 2-byte length, then 16 bytes of keepalive payload. */
        private val KEEPALIVE = byteArrayOf(0, 16) + ByteArray(16) { (0x2a + it).toByte() }
    }
}
