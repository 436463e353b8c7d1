package com.ralvaria.colostrorrhea.api

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.google.android.finsky.externalreferrer.GetInstallReferrerService
import devicekeystore.AndroidKeyStoreProvider
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import unnamed.ApiServices

/** What a device and this machine provide to the app: keystore, Play Store referrer, backend. */
object StandIns {

    fun install(app: Application): Int {
        AndroidKeyStoreProvider.install()
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(GetInstallReferrerService.packageInfo())
        packageManager.addResolveInfoForIntent(GetInstallReferrerService.intent(), GetInstallReferrerService.resolveInfo())
        shadowOf(app).setComponentNameAndServiceForBindService(
            GetInstallReferrerService.COMPONENT, GetInstallReferrerService()
        )
        val port = BackendServer.start(0)
        ApiServices.baseUrlHolder.url = "http://127.0.0.1:$port/"
        return port
    }

    /** Runs the main looper until done() holds, letting the IO threads answer meanwhile. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
