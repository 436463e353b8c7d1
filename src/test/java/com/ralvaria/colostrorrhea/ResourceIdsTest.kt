package com.ralvaria.colostrorrhea

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    @Test
    fun themeAndPinnedIdsResolve() {
        val activity = Robolectric.buildActivity(CvSplashActivity::class.java).setup().get()
        assertEquals("Colostrorrhea VPN", activity.getString(R.string.app_name))
        assertEquals(2131821058, R.style.Theme_Carnival)
    }
}
