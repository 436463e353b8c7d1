// Stand-in for the Google Mobile Ads SDK (not served): an ad request; it carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
