package unnamed

import com.google.gson.Gson
import com.ralvaria.colostrorrhea.page.fragment.bean.AllNumberData
import com.ralvaria.colostrorrhea.page.fragment.bean.Mean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Placement rules from the backend's Mean list: a placement shows when it is switched on (state 1)
 * and today's shows and clicks, kept per placement in CacheCipher's adv_ad_number, stay under the
 * app config's daily limits.
 */
object AdPlacementRules {
    private val gson = Gson()

    /**
     * False while the Mean list is missing or a daily limit is reached. Otherwise true when any
     * given id is a placement with state 1.
     */
    fun canShowAd(vararg ids: Int): Boolean {
        val means = MeanRepository.getMeanList() ?: return false
        if (!underDailyLimits()) return false
        return ids.any { findMeanByAdslie(means, it)?.state == 1 }
    }

    /**
     * When two entries share an adslie, the first one wins; null when none matches.
     */
    fun findMeanByAdslie(list: List<Mean>, adslie: Int): Mean? = list.firstOrNull { it.adslie == adslie }

    // Native banners and interstitials each use one ad unit: the posterId of the first placement
    // of that kind in the Mean list.
    fun getBannerPosterId(): String? = posterIdOf(AdPosition.values().filter { it.name.endsWith("_BANNER") })

    fun getAdId(): String? = posterIdOf(AdPosition.values().filter { it.name.endsWith("_INSERT") })

    /**
     * Adds one show or one click to today's count for this position. A count stored on an earlier
     * day starts again at 1.
     */
    fun recordAdEvent(clicked: Boolean, position: Int) {
        val count = todayCount(position)
        if (clicked) count.adv_click++ else count.adv_show++
        CacheCipher.setAdvAdNumber(position, gson.toJson(count))
    }

    private fun posterIdOf(positions: List<AdPosition>): String? {
        val ids = positions.map { it.getId() }
        return MeanRepository.getMeanList()?.firstOrNull { it.adslie in ids }?.posterId
    }

    private fun underDailyLimits(): Boolean {
        // Without app config, no daily limit applies.
        val detail = MeanRepository.getDetail() ?: return true
        val counts = AdPosition.values().map { todayCount(it.getId()) }
        // The limits cover all placements together. With a daily show limit of 10, showing stops
        // once the shows summed over every placement reach 10.
        return counts.sumOf { it.adv_show } < detail.userDailyLargestAdsExpressData &&
            counts.sumOf { it.adv_click } < detail.userDailyMaximalAdsSlapData
    }

    // A count stored on an earlier day starts again from zero.
    private fun todayCount(position: Int): AllNumberData {
        // Locale.US keeps the stored date string comparable whatever the device language. The day
        // boundary follows the device time zone.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val stored = CacheCipher.getAdvAdNumber(position)
            ?.takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, AllNumberData::class.java) }
        if (stored != null && stored.date == today) return stored
        return AllNumberData().apply { date = today }
    }
}
