package com.ralvaria.colostrorrhea.page.fragment.bean

/**
 * The geolocation of an address: a Record with notes and an integer return status.
 */
data class GeolocationBean(
    val notes: String,
    val record: Record,
    val returnStatus: Int
)
