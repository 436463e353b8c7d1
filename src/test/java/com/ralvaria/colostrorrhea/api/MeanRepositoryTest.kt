/*
 * Checks that server data stored through MeanRepository is fresh right after setServerData and
 * becomes stale once the refresh interval set on DeviceIdHolder has passed.
 */
package com.ralvaria.colostrorrhea.api

import android.app.Application
import com.google.gson.Gson
import com.ralvaria.colostrorrhea.page.fragment.bean.Data
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.DeviceIdHolder
import unnamed.MeanRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeanRepositoryTest {

    @Test
    fun serverDataGoesStaleAfterRefreshInterval() {
        DeviceIdHolder.setRefreshInterval(50)
        MeanRepository.setServerData(Gson().fromJson("""{"machineId":"1"}""", Data::class.java))
        assertFalse(MeanRepository.isServerDataStale())
        // The 80 ms sleep exceeds the 50 ms interval by 30 ms, which leaves room for timer jitter.
        Thread.sleep(80)
        assertTrue(MeanRepository.isServerDataStale())
    }
}
