/*
 * Config response: a Detail payload, a message and an integer ship field.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

data class AppConfigBean(
    val detail: Detail,
    val message: String,
    val ship: Int
)
