/*
 * Process-wide singleton of plain vars with no synchronization, which screens read and write
 * through getters and setters. The node list, the selected and pending indices, the server data
 * with its save time, the ad means, app detail, mode, VPN state, start flag, connected time and
 * token are lost when the process dies. Install time and referrer go through SharedPreferences
 * named mean_repository, reached via CacheCipher.appContext; while that context is null, reads
 * return defaults and writes are dropped.
 */
package unnamed

import android.content.Context
import com.ralvaria.colostrorrhea.page.fragment.bean.Data
import com.ralvaria.colostrorrhea.page.fragment.bean.Detail
import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import com.ralvaria.colostrorrhea.page.fragment.bean.Mean

/**
 * The app's state shared by every screen: node list and selection, server data, app config, ad
 * placements and VPN state live in memory; install time and referrer are kept in
 * SharedPreferences so they survive a restart.
 */
object MeanRepository {

    private var details: List<DetailData>? = null
    /**
     * Index into details; nothing here checks it against the list size.
     */
    private var selected = 0
    private var pendingSelected = 0
    private var serverData: Data? = null
    private var serverDataTime = 0L
    private var meanList: List<Mean>? = null
    private var detail: Detail? = null
    private var mode: Int? = null
    /**
     * Starts at 1, not null; NativeAdManager passes whether it equals 3 to each new AdManager.
     */
    private var state: Int? = 1
    private var vpnStarted = false
    private var connectedTime = 0L
    private var gainToken: String? = null

    private fun prefs() =
        CacheCipher.appContext?.getSharedPreferences("mean_repository", Context.MODE_PRIVATE)

    fun getDetails() = details

    fun saveDetails(list: List<DetailData>) {
        details = list
    }

    /**
     * False for both a null list and an empty one.
     */
    fun hasData() = !details.isNullOrEmpty()

    fun getSelected() = selected

    fun setSelected(index: Int) {
        selected = index
    }

    fun getPendingSelected() = pendingSelected

    fun setPendingSelected(index: Int) {
        pendingSelected = index
    }

    fun getServerData() = serverData

    fun setServerData(data: Data) {
        serverData = data
        // isServerDataStale measures from this time; while no data has been saved it stays 0, so
        // staleness is true for any interval shorter than the current epoch time.
        serverDataTime = System.currentTimeMillis()
    }

    /** The server data is stale once the refresh interval has passed since it was saved. */
    fun isServerDataStale() =
        System.currentTimeMillis() - serverDataTime > DeviceIdHolder.getRefreshInterval()

    fun getMeanList() = meanList

    fun saveAdvertisingMeans(list: List<Mean>) {
        meanList = list
    }

    fun getDetail() = detail

    fun saveAppDetail(appDetail: Detail) {
        detail = appDetail
    }

    fun getMode() = mode

    fun saveLocalAssignee(localAssignee: Int) {
        mode = localAssignee
    }

    fun getState() = state

    fun setState(vpnState: Int) {
        state = vpnState
    }

    fun setVpnStarted(started: Boolean) {
        vpnStarted = started
    }

    fun setConnectedTime(time: Long) {
        connectedTime = time
    }

    fun saveGainToken(token: String) {
        gainToken = token
    }

    /**
     * Returns 0 when nothing was saved or no context is set.
     */
    fun getInstallTime() = prefs()?.getLong("installTime", 0L) ?: 0L

    fun saveInstallTime(time: Long) {
        // apply writes to disk asynchronously, but later reads through SharedPreferences see the
        // value at once.
        prefs()?.edit()?.putLong("installTime", time)?.apply()
    }

    fun getReferrer() = prefs()?.getString("referrer", null)

    fun saveReferrer(referrer: String) {
        prefs()?.edit()?.putString("referrer", referrer)?.apply()
    }
}
