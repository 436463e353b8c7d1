package com.ralvaria.colostrorrhea.start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import cn.obdarix.carnival.core.OpenVPNService
import com.google.android.finsky.externalreferrer.GetInstallReferrerService
import devicekeystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.net.URI
import java.util.Properties
import unnamed.ApiServices

/**
 * The host's part of a start: what Android and the machine around the app provide (the backend
 * stand-in on this machine, the Play Store referrer service, the VPN service that bindService
 * reaches, and the app's own services run when the app starts or stops them).
 */
object Host {
    /**
     * One controller per service class name, so a service started twice keeps one instance.
     */
    private val services = HashMap<String, ServiceController<out Service>>()

    /** The device's Android Keystore, which must exist before the Application is created. */
    fun installDevice() {
        AndroidKeyStoreProvider.install()
    }

    /**
     * Call after the Application exists and before the first activity. Starts the backend
     * stand-in on the port of the app's backend setting, or on [port] (0: any free one) with the
     * app pointed at it, and returns the port.
     */
    fun start(app: Application, port: Int? = null): Int {
        installDevice()
        val packageManager = shadowOf(app.packageManager)
        // The referrer service is installed, made resolvable and bindable before the app asks for
        // it.
        packageManager.installPackage(GetInstallReferrerService.packageInfo())
        packageManager.addResolveInfoForIntent(GetInstallReferrerService.intent(), GetInstallReferrerService.resolveInfo())
        shadowOf(app).setComponentNameAndServiceForBindService(GetInstallReferrerService.COMPONENT, GetInstallReferrerService())

        // bindService in CvApplication.onCreate posted its callback: let it run, then hand over
        // the VPN service's binder as the system does once the service is up.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        val component = ComponentName(app, OpenVPNService::class.java)
        // Built through service(), so later starts of the VPN service reuse this instance.
        val binder = service(app, component.className).get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
        // Connections bound earlier get the binder now, as the system would once the service is
        // up.
        for (connection in shadowOf(app).boundServiceConnections) {
            connection.onServiceConnected(component, binder)
        }
        val setting = Properties().apply { app.assets.open("backend.properties").use { load(it) } }
        // Without a port, BackendServer takes the one in base_url; the app's address is left as it
        // is.
        val bound = BackendServer.start(port ?: URI(setting.getProperty("base_url")).port)
        if (port != null) ApiServices.baseUrlHolder.url = "http://127.0.0.1:$bound/"
        return bound
    }

    /** Runs the services the app started and stops the ones it stopped, as the system would. */
    fun followServices(app: Application) {
        while (true) {
            val started = shadowOf(app).nextStartedService ?: break
            // Intents without a component are dropped.
            val name = started.component?.className ?: continue
            if (started.component?.packageName != app.packageName) continue
            // Every start is given flags 0 and start id 1.
            service(app, name).get().onStartCommand(started, 0, 1)
        }
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
            // Removed from the map before destroy, so a later start builds a fresh instance.
            services.remove(stopped.component?.className)?.destroy()
        }
    }

    private fun service(app: Application, name: String): ServiceController<out Service> =
        services.getOrPut(name) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name, true, app.classLoader) as Class<out Service>
            Robolectric.buildService(cls).create()
        }

    fun stop() {
        BackendServer.stop()
        services.values.forEach { it.destroy() }
        services.clear()
    }
}
