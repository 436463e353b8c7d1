/*
 * Immutable record of four values, held as GainTokenBean's intel field.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class Intel(
    val analysisId: String,
    val distributeType: String,
    val loseEfficacyTime: Long,
    val privateKey: String
)
