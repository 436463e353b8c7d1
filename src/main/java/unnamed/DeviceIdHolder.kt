package unnamed

import com.ralvaria.colostrorrhea.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Device id (the UUID the splash stores), the server-data refresh interval, flag icons by country
 * code and the connection clock.
 */
object DeviceIdHolder {
    /**
     * 30 minutes, in milliseconds.
     */
    private var refreshInterval = 30 * 60 * 1000L
    private var connectStart = 0L

    /**
     * An empty string until the splash stores the UUID.
     */
    fun deviceId(): String = CacheCipher.getFirstUuid() ?: ""

    fun getRefreshInterval() = refreshInterval

    fun setRefreshInterval(interval: Long) {
        refreshInterval = interval
    }

    /** The R.mipmap icon named by the lowercase country code, 0 when there is none. */
    fun getStateIconResId(code: String): Int =
        try {
            // Looked up by reflection, so the code must match a mipmap field name exactly, e.g.
            // lowercase. Any failure gives 0.
            R.mipmap::class.java.getField(code).getInt(null)
        } catch (e: Exception) {
            0
        }

    fun startConnectTimer() {
        connectStart = System.currentTimeMillis()
    }

    fun resetConnectTimer() {
        connectStart = 0L
    }

    /** Time connected so far, formatted by pattern; zero while not connected. */
    fun formatConnectedTime(pattern: String): String {
        val elapsed = if (connectStart == 0L) 0L else System.currentTimeMillis() - connectStart
        val format = SimpleDateFormat(pattern, Locale.US)
        // UTC makes the elapsed milliseconds format as a duration. For example, 3,725,000 ms with
        // HH:mm:ss gives 01:02:05. Durations of 24 hours or more wrap around.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(elapsed))
    }
}
