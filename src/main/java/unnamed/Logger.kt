package unnamed

import android.util.Log

/**
 * Ad log lines, written to logcat under one tag.
 */
object Logger {
    fun info(message: String) {
        // INFO priority; filter logcat by tag AdLogger.
        Log.i("AdLogger", message)
    }
}
