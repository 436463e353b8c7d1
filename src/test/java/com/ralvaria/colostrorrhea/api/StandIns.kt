package com.ralvaria.colostrorrhea.api

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Waiting on the app while its IO threads and the backend stand-in answer. */
object StandIns {

    /** Runs the main looper until done() holds, letting the IO threads answer meanwhile. */
    fun await(done: () -> Boolean) {
        // Ten seconds of wall-clock time at most. The final assert reports a timeout instead of
        // hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads real time to run. idle() alone only drains work
            // already queued on the main thread.
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
