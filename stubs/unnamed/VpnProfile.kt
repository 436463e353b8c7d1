// Stand-in for the OpenVPN core's profile (native engine not available here): what ConfigParser keeps of a config.
package unnamed

import java.util.UUID

class VpnProfile(var mName: String) {
    var mUuid: String = UUID.randomUUID().toString()
    var mServerName = ""
    var mServerPort = "1194"
    var mUseUdp = true
    var mConnectRetry = "5"
    var mConnectRetryMax = "-1"
    var mPushPeerInfo = 0

    /** The config lines the profile does not model, as written. */
    var mCustomConfigOptions = ""

    /** The config text the engine runs with. */
    fun getConfigFile(): String = buildString {
        append("client\n")
        append("remote ").append(mServerName).append(' ').append(mServerPort)
            .append(if (mUseUdp) " udp\n" else " tcp-client\n")
        append("connect-retry ").append(mConnectRetry).append('\n')
        append("connect-retry-max ").append(mConnectRetryMax).append('\n')
        if (mPushPeerInfo != 0) append("push-peer-info\n")
        append(mCustomConfigOptions)
    }
}
