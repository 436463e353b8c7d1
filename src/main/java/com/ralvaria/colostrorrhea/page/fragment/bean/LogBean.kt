/*
 * Immutable record wrapping a DataInfos value with a string and an integer.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class LogBean(
    val dataInfo: DataInfos,
    val notes: String,
    val turnBack: Int
)
