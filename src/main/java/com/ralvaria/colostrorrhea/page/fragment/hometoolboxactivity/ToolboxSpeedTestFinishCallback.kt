package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.content.Intent
import unnamed.AdCallback

/**
 * Moves from the speed test to its result screen once the ad flow ends.
 */
class ToolboxSpeedTestFinishCallback : AdCallback {
    var activity:ToolboxSpeedTestActivity

    constructor(activity: ToolboxSpeedTestActivity) {
        this.activity = activity
    }

    override fun waitsForLoad(): Boolean {
        return false
    }

    /**
     * Runs whether or not the ad was shown; the flag is ignored. The result activity is
     * started before this one closes.
     */
    override fun onAdClosed(shown: Boolean) {
        val intent = Intent(this.activity, ToolboxSpeedTestResultActivity::class.java)
        this.activity.startActivity(intent)
        this.activity.closeActivity()
    }

    override fun onAdLoading() {

    }
}
