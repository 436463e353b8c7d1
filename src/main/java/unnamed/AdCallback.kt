package unnamed

/**
 * What a screen hears from an interstitial: closed (with whether an ad was shown), whether to wait
 * for an ad still loading, and that the wait has begun.
 */
interface AdCallback {
    fun onAdClosed(shown: Boolean)
    /**
     * Returns Boolean?, so callers must handle null as well as true and false.
     */
    fun waitsForLoad(): Boolean?
    fun onAdLoading()
}
