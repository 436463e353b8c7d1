/*
 * Wraps a list of DetailData entries with a string and an integer.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class GetListingBean(
    val detail: List<DetailData>,
    val notes: String,
    val ship: Int
)
