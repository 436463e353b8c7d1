// Stand-in for the Google Mobile Ads SDK (not served): the value a paid event carries; nothing is charged, so it is zero.
package com.google.android.gms.ads

class AdValue(val currencyCode: String, val precisionType: Int, val valueMicros: Long) {
    companion object {
        @JvmField
        val ZERO = AdValue("USD", 0, 0L)
    }
}
