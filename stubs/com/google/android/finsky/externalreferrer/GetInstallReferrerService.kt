// Stand-in for the Play Store's install-referrer service (host has no Play Store): the binder the installreferrer library binds.
package com.google.android.finsky.externalreferrer

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle

/**
 * Answers the library's getInstallReferrer call with this install's referrer and timestamps. The
 * host registers it (binder, package info, resolve info) with the package manager and
 * bindService, as a device with the Play Store would provide it.
 */
class GetInstallReferrerService(
    private val referrer: String = "utm_source=google-play&utm_medium=organic",
    private val clickSeconds: Long = System.currentTimeMillis() / 1000,
    private val installSeconds: Long = System.currentTimeMillis() / 1000
) : IGetInstallReferrerService.Stub() {

    /**
     * The request is ignored, so every caller gets this same referrer, unlike the Play Store,
     * which answers for the calling package.
     */
    override fun c(request: Bundle?): Bundle = Bundle().apply {
        putString("install_referrer", referrer)
        putLong("referrer_click_timestamp_seconds", clickSeconds)
        putLong("install_begin_timestamp_seconds", installSeconds)
        putBoolean("google_play_instant", false)
        putString("install_version", "1.0")
    }

    companion object {
        const val PACKAGE = "com.android.vending"
        const val ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        val COMPONENT = ComponentName(PACKAGE, GetInstallReferrerService::class.java.name)

        fun intent(): Intent = Intent(ACTION).setComponent(COMPONENT)

        /** The Play Store package, at a version the library accepts. */
        @Suppress("DEPRECATION")
        fun packageInfo() = PackageInfo().apply {
            packageName = PACKAGE
            versionCode = 83_000_000
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        }

        fun resolveInfo() = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = PACKAGE
                name = COMPONENT.className
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            }
        }
    }
}
