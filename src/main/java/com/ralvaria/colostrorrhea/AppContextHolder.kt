/*
 * Holds the application context, taken from CvApplication's singleton on the first access to this
 * object.
 */
package com.ralvaria.colostrorrhea

import android.content.Context

object AppContextHolder {

    val appContext: Context = CvApplication.getInstance().applicationContext

}
