// Stand-in for the OpenVPN core (native engine not available here): app start-up of the core (context, state log).
package cn.obdarix.carnival.core

import android.content.Context
import android.content.Intent
import android.util.Log

class VpnSetup {
    fun init(context: Context) {
        VpnContextHolder.setContext(context)
        VpnStatus.addStateListener(object : VpnStatus.StateListener {
            override fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?) {
                Log.i("OpenVPN", "$state $level $logmessage")
            }

            override fun setConnectedVPN(uuid: String?) {}
        })
    }
}
