package unnamed

fun <T> asCompletion(completion: CoroutineFrame<T>): CoroutineFrame<T> {
    return completion
}

fun probeFrameSuspended(frame: CoroutineFrame<*>) {
    // no-op
}

fun probeFrameCreated(frame: CoroutineFrame<*>) {
    // no-op
}
