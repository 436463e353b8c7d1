/*
 * Holder for a browser entry's icon resource, name and url, all nullable and mutable.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

class BrowserBean(icon: Int, name:String, url:String) {
       var icon: Int?=icon
       var name: String?=name
        var url: String?=url
}
