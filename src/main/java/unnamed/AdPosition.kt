package unnamed

/**
 * Ad placements; the id of each is the placement's adslie in the backend's Mean list.
 */
enum class AdPosition(private val id: Int) {
    /**
     * Ids must equal the backend's adslie values. The _BANNER or _INSERT suffix decides which ad
     * unit a placement uses.
     */
    ADV_START_INSERT(1),
    ADV_HOME_INSERT(2),
    ADV_BACK_HOME_INSERT(3),
    ADV_CONNECT_INSERT(4),
    ADV_DISCONNECT_INSERT(5),
    ADV_BACK_REPORT_INSERT(6),
    ADV_WALLPAPER_SAVE_INSERT(7),
    ADV_SPEED_TEST_INSERT(8),
    ADV_HOME_BANNER(9),
    ADV_MAP_BANNER(10),
    ADV_REPORT_BANNER(11),
    ADV_BROWSER_BANNER(12),
    ADV_SPEED_TEST_BANNER(13),
    ADV_WALLPAPER_REPORT_BANNER(14);

    fun getId(): Int = id
}
