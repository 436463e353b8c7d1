// Stand-in for the OpenVPN core (native engine not available here): the application context the core falls back to.
package cn.obdarix.carnival.core

import android.content.Context

object VpnContextHolder {
    @Volatile
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context
}
