/*
 * Immutable holder of a DataInfo, a String and an Int, compared by all three.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class ProblemFeedBean(
    val dataInfo: DataInfo,
    val explanatoryNote: String,
    val returnStatus: Int
)
