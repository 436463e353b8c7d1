/*
 * Response holding a note, a list of Mean entries and a return status.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class AdvertisingBean(val explanatoryNote: String,
                           val means: List<Mean>,
                           val returnStatus: Int)
