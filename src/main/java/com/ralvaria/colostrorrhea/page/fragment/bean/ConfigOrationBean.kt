package com.ralvaria.colostrorrhea.page.fragment.bean

/**
 * Groups a Record with notes and an integer return status.
 */
data class ConfigOrationBean(
    val notes: String,
    val record: Record,
    val returnStatus: Int
)
