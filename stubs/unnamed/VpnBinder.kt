// Stand-in for the OpenVPN core's launcher (native engine not available here): starts OpenVPNService with a profile.
package unnamed

import android.content.Context
import android.content.Intent
import cn.obdarix.carnival.core.ConnectionStatus
import cn.obdarix.carnival.core.OpenVPNService
import cn.obdarix.carnival.core.VpnStatus

object VpnBinder {
    fun bind(profile: VpnProfile?, context: Context?, startReason: String) {
        if (profile == null || context == null) return
        VpnStatus.updateState("VPN_GENERATE_CONFIG", startReason, 0, ConnectionStatus.LEVEL_START)
        val intent = Intent(context, OpenVPNService::class.java)
        intent.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.mUuid)
        context.startService(intent)
    }
}
