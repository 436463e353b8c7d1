/*
 * Immutable settings with one analysisId string and five integer limits, whose units the code does
 * not state.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class Detail(
    val analysisId: String,
    val autoUnlinkMinute: Int,
    val localAssignee: Int,
    val signFortifyTime: Int,
    val userDailyLargestAdsExpressData: Int,
    val userDailyMaximalAdsSlapData: Int
)
