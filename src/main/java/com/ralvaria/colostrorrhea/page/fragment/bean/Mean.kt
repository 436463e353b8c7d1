/*
 * Immutable record of eleven non-nullable values: seven integers and four strings.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class Mean(
    val adPattern: Int,
    val adslie: Int,
    val advButtionCondition: Int,
    val applianceId: String,
    val clickNumber: Int,
    val distributeType: String,
    val plates: Int,
    val posterId: String,
    val state: Int,
    val title: String,
    val totalCount: Int
)
