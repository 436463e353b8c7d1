/*
 * One entry of GetListingBean.detail; only pointIp and pingInt can change after construction.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class DetailData(
    val analysisId: String,
    val likelyNameEn: String,
    val noId: Long,
    val nodeTitle: NodeTitle,
    val offspringNode: List<Any>,
    var pointIp: String,
    val trueVip: Int,
    var pingInt: Int
)
