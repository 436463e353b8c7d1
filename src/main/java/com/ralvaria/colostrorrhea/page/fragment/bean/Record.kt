/*
 * Immutable holder of eleven non-null String fields; the generated equals, hashCode, copy and
 * componentN functions cover every field in declared order.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class Record(
    val address: String,
    val commonwealth: String,
    val criterion: String,
    val dayZone: String,
    val drylandCode: String,
    val height: String,
    val interpretNames: String,
    val leftSides: String,
    val organizationForm: String,
    val stateCode: String,
    val urbanize: String
)
