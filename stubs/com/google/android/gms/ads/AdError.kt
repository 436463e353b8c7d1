// Stand-in for the Google Mobile Ads SDK (not served): an error reported by a load or a show.
package com.google.android.gms.ads

/**
 * The code is a String here; the SDK's is an int.
 */
open class AdError(val errorCode: String, val message: String)

class LoadAdError(errorCode: String, message: String) : AdError(errorCode, message)
