/*
 * Immutable value holder for one non-null String, compared by value.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class NodeTitle(
    val en: String
)
