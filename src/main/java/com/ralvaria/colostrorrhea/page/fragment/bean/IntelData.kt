/*
 * Immutable two-string record, held as IntrinsicValueBean's intel field.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class IntelData(
    val codeValue: String,
    val organizationForm: String
)
