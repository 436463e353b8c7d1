package unnamed

/** A request to load the image at [url]. */
class ImageRequest(val url: String)
