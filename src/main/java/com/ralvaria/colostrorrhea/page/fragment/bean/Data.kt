/*
 * Connection strings and a machine id paired with a VpnProfile, the only field that can be
 * replaced.
 */
package com.ralvaria.colostrorrhea.page.fragment.bean

import unnamed.VpnProfile

data class Data(
    val connectionParam: String,
    val knowType: String,
    val machineId: String,
    val netAge: String,
    val pactType: String,
    var vpnProfile: VpnProfile
)
