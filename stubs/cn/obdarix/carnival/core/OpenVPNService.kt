// Stand-in for the OpenVPN core's service (native engine not available here): runs a VpnConnection, controlled through IOpenVpnServiceInternal.
package cn.obdarix.carnival.core

import android.content.Intent
import android.content.res.Resources
import android.net.VpnService
import android.os.IBinder
import kotlin.math.ln
import kotlin.math.pow

class OpenVPNService : VpnService() {
    private var sessionName: String? = null
    private var bypassEnabled = false
    private var dnsServer: String? = null

    private val binder = object : IOpenVpnServiceInternal.Stub() {
        override fun protect(fd: Int): Boolean = this@OpenVPNService.protect(fd)

        override fun setSessionName(name: String?) {
            sessionName = name
        }

        override fun setBypassEnabled(enable: Boolean) {
            bypassEnabled = enable
        }

        /** Withdraws the tunnel's routes, which ends the tunnel; with [flush] the tunnel is replaced and NOPROCESS not reported. */
        override fun applyRoutes(flush: Boolean): Boolean = stopTunnel(!flush)

        override fun isPackageAllowed(packageName: String?): Boolean = packageName != null

        override fun setDnsServer(dnsAddr: String?) {
            dnsServer = dnsAddr
        }
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (START_SERVICE == intent?.action) binder else super.onBind(intent)

    /**
     * Runs the profile named by the intent (or, on a restart with no intent, the one last marked to
     * connect), replacing a running tunnel. An intent naming no profile starts nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = OpenVpnManager.getInstance(this)
        val profile = if (intent == null) manager.getLastConnected(this)
        else manager.getProfile(this, intent.getStringExtra(EXTRA_PROFILE_UUID))
        if (profile == null) return START_NOT_STICKY
        // The stopped tunnel reports NOPROCESS, which the screens take as the end of the old attempt.
        stopTunnel(true)
        synchronized(OpenVPNService::class.java) {
            connection = VpnConnection(profile).also { it.start() }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        stopTunnel(true)
        super.onDestroy()
    }

    companion object {
        const val START_SERVICE = "cn.obdarix.carnival.START_SERVICE"
        const val EXTRA_PROFILE_UUID = "cn.obdarix.carnival.profileUUID"

        /** The tunnel of this process (one at a time, whichever service instance started it). */
        private var connection: VpnConnection? = null

        private fun stopTunnel(report: Boolean): Boolean {
            val running = synchronized(OpenVPNService::class.java) { connection.also { connection = null } }
            running?.stop(report)
            return running != null
        }

        /** Bytes as B/KB/MB/GB (1024), or with [speed] as bit/s (1000), in the locale of [res]. */
        fun humanReadableByteCount(bytes: Long, speed: Boolean, res: Resources): String {
            val value = if (speed) bytes * 8 else bytes
            val unit = if (speed) 1000.0 else 1024.0
            val exp = if (value < unit) 0 else minOf((ln(value.toDouble()) / ln(unit)).toInt(), 3)
            val units = if (speed) arrayOf("bit/s", "kbit/s", "Mbit/s", "Gbit/s") else arrayOf("B", "KB", "MB", "GB")
            return String.format(res.configuration.locales[0], "%.1f %s", value / unit.pow(exp), units[exp])
        }
    }
}
