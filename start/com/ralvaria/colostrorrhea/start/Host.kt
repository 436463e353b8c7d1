package com.ralvaria.colostrorrhea.start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import cn.obdarix.carnival.core.OpenVPNService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host's part of a start: what Android and the machine around the app provide (the backend
 * stand-in on this machine, the Play Store referrer service, the VPN service that bindService
 * reaches, and the app's own services run when the app starts or stops them).
 */
object Host {
    private val services = HashMap<String, ServiceController<out Service>>()

    fun installDevice() {
    }

    /** Call after the Application exists and before the first activity. */
    fun start(app: Application) {
        // bindService in CvApplication.onCreate posted its callback: let it run, then hand over
        // the VPN service's binder as the system does once the service is up.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(app, OpenVPNService::class.java).setAction("cn.obdarix.carnival.START_SERVICE")
        val component = ComponentName(app, OpenVPNService::class.java)
        val binder = service(app, component.className).get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
        for (connection in shadowOf(app).boundServiceConnections) {
            connection.onServiceConnected(component, binder)
        }
    }

    /** Runs the services the app started and stops the ones it stopped, as the system would. */
    fun followServices(app: Application) {
        while (true) {
            val started = shadowOf(app).nextStartedService ?: break
            val name = started.component?.className ?: continue
            if (started.component?.packageName != app.packageName) continue
            service(app, name).get().onStartCommand(started, 0, 1)
        }
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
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
        services.values.forEach { it.destroy() }
        services.clear()
    }
}
