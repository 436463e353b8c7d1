// Stand-in for the Google Mobile Ads SDK (not served): listener for an ad's paid event.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}
