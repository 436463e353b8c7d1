package com.ralvaria.colostrorrhea.start

import org.robolectric.RobolectricTestRunner

/**
 * Robolectric with the device's part that must exist before the Application is created (the
 * Android Keystore provider that CacheCipher's encrypted preferences need). The start and the
 * tests that create the app's Application run with it.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * The companion is built when this class loads, so the device exists before any Application.
     */
    companion object {
        init {
            Host.installDevice()
        }
    }
}
