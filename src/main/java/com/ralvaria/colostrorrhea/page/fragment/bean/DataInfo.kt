/*
 * Immutable pair of strings, with taskNumbers held as text rather than a number.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class DataInfo(
    val resolutionName: String,
    val taskNumbers: String
)
