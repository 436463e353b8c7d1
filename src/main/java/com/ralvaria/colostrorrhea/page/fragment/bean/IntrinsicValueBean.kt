/*
 * Like GainTokenBean, but holds IntelData and names its integer ship.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class IntrinsicValueBean(
    val gloss: String,
    val intel: IntelData,
    val ship: Int
)
