/*
 * Handles the server-config response requested when the app returns to the foreground. Only a ship
 * code of 200 stores the data and sets the refresh interval; any other code is silently ignored.
 */
package com.ralvaria.colostrorrhea

import com.ralvaria.colostrorrhea.page.fragment.bean.ServerConfigBean
import unnamed.DeviceIdHolder
import unnamed.MeanRepository

object ServerConfigConsumer : (ServerConfigBean) -> Unit {
    override fun invoke(it: ServerConfigBean) {
        if (it.ship == 200) {
            MeanRepository.setServerData(it.data)
            // refresh every 30 minutes
            DeviceIdHolder.setRefreshInterval(30 * 60 * 1000)
        }
    }
}
