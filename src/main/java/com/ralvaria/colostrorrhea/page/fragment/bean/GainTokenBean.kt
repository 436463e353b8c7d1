/*
 * Immutable record bundling a string, an Intel object and an integer.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class GainTokenBean(
    val gloss: String,
    val intel: Intel,
    val ment: Int
)
