// Stand-in for the Google Mobile Ads SDK (not served): a native ad's main image.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

class MediaContent(val mainImage: Drawable)
