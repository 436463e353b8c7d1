package unnamed

import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.Loader

/**
 * Looping APNG animation (APNG4Android) read from a loader such as an AssetStreamLoader.
 */
class LoopDrawable(loader: Loader?) : APNGDrawable(loader) {
    /**
     * Stops playback (the decoder drops its frames) and forgets the animation callbacks, for a
     * screen that is going away.
     */
    fun release() {
        // Playback stops before the callbacks are cleared, so none fires for this screen
        // afterwards.
        stop()
        clearAnimationCallbacks()
    }
}
