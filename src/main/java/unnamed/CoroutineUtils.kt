/*
 * Continuation hooks that do nothing: asCompletion returns its argument unchanged, and both probes
 * ignore their frame.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> asCompletion(completion: Continuation<T>): Continuation<T> {
    return completion
}

fun probeFrameSuspended(frame: Continuation<*>) {
    // no-op
}

fun probeFrameCreated(frame: Continuation<*>) {
    // no-op
}
