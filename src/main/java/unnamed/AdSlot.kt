package unnamed

/**
 * The two interstitial cache slots of AdInsertManager: one loaded while connected, one while not.
 */
enum class AdSlot {
    /**
     * One slot per connection state keeps the two cached interstitials apart.
     */
    ADV_CONNECTED_INSERT,
    ADV_NOTCONNECTED_INSERT
}
