/*
 * Mutable per-date counters of ad clicks and shows, both starting at zero.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

class AllNumberData{
    var adv_click:Int=0
    var date:String?=null
    var adv_show:Int=0

    override fun toString(): String {
        return "AllNumberData(date=$date, adv_click=$adv_click, adv_show=$adv_show)"
    }


}
