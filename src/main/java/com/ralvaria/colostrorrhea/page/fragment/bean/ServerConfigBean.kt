/*
 * Immutable holder of a Data, a String and an Int, all required at construction.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class ServerConfigBean(
    val data: Data,
    val explain: String,
    val ship: Int
)
