/*
 * Robolectric test that CacheCipher's encrypted preferences keep the privacy-accepted flag across
 * a second init, and that decrypt reverses encrypt for a short string.
 */
package com.ralvaria.colostrorrhea.api

import android.app.Application
import com.ralvaria.colostrorrhea.start.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.CacheCipher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheCipherTest {

    @Test
    fun encryptedPreferencesKeepPrivacyFlagAcrossInit() {
        val app = RuntimeEnvironment.getApplication()
        Host.start(app, 0)
        CacheCipher.init(app)
        // A new test application reports false before any setPrivacyAccepted call; after the
        // re-init the flag must be read back as true from storage.
        assertEquals(false, CacheCipher.isPrivacyAccepted())
        CacheCipher.setPrivacyAccepted(true)
        CacheCipher.init(app)
        assertEquals(true, CacheCipher.isPrivacyAccepted())
        assertEquals("hello", CacheCipher.decrypt(CacheCipher.encrypt("hello")))
    }
}
