// Stand-in for the OpenVPN core (native engine not available here): the profiles the service runs.
package cn.obdarix.carnival.core

import android.content.Context
import android.content.SharedPreferences
import unnamed.VpnProfile
import java.io.StringReader

class OpenVpnManager private constructor() {
    private val profiles = HashMap<String, VpnProfile>()
    private var profile: VpnProfile? = null

    fun setProfile(profile: VpnProfile?) {
        this.profile = profile
        if (profile != null) profiles[profile.mUuid] = profile
    }

    /** Marks the set profile as the one to connect; a restarted service connects it again. */
    fun connect(context: Context?) {
        prefs(context).edit().putString(LAST_CONNECTED, profile?.mUuid).apply()
    }

    /** A profile of this run, or one saved by [start]. */
    fun getProfile(context: Context?, uuid: String?): VpnProfile? {
        if (uuid == null) return null
        profiles[uuid]?.let { return it }
        val config = prefs(context).getString(PROFILE + uuid, null) ?: return null
        val parser = ConfigParser()
        parser.parse(StringReader(config))
        return parser.convertProfile().also { it.mUuid = uuid; profiles[uuid] = it }
    }

    fun getLastConnected(context: Context?): VpnProfile? =
        getProfile(context, prefs(context).getString(LAST_CONNECTED, null))

    companion object {
        private const val LAST_CONNECTED = "lastConnectedProfile"
        private const val PROFILE = "profile_"
        private val instance = OpenVpnManager()

        fun getInstance(context: Context?): OpenVpnManager = instance

        private fun prefs(context: Context?): SharedPreferences =
            (context ?: VpnContextHolder.getContext())!!.getSharedPreferences("openvpn_profiles", Context.MODE_PRIVATE)

        /** Saves the profile's config, so the service can run it after a restart. */
        fun start(context: Context?, profile: VpnProfile?) {
            if (profile != null) prefs(context).edit().putString(PROFILE + profile.mUuid, profile.getConfigFile()).apply()
        }

        /** Forgets the profile to connect, so a restarted service stays stopped. */
        fun clearLocalState(context: Context?) {
            prefs(context).edit().remove(LAST_CONNECTED).apply()
        }
    }
}
