/*
 * Class with no properties, so instances compare by identity, not by value.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

class InstallInfoBean
