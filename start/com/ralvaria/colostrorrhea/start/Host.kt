package com.ralvaria.colostrorrhea.start

import android.app.Application

/**
 * The host's part of a start: what Android and the machine around the app provide (the backend
 * stand-in on this machine, the Play Store referrer service, the VPN service that bindService
 * reaches).
 */
object Host {
    fun installDevice() {
    }

    fun start(app: Application) {
    }

    fun stop() {
    }
}
