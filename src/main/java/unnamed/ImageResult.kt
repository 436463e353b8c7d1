/*
 * Pairs a request with its optional exception, a cache flag and an optional bitmap.
 */
package unnamed

import android.graphics.Bitmap

class ImageResult (
    val request: ImageRequest,
    val exception: Exception?,
    val fromCache: Boolean,
    val bitmap: Bitmap?
)
