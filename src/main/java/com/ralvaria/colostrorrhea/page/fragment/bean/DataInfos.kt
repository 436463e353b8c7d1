/*
 * Immutable triple of strings, with retCode held as text rather than a number.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class DataInfos(
    val handOut: String,
    val journalType: String,
    val retCode: String
)
