// Stand-in for Play services' advertising-id client (the real one needs Google-signed Play services): one random id per installation, kept in SharedPreferences.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

class AdvertisingIdClient {

    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            val prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
            // Clearing app data yields a new id, unlike Play services.
            val id = prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("id", it).apply()
            }
            return Info(id, false)
        }
    }
}
