package unnamed

/** Refers to one thread, fixed when the handle is made. */
interface ThreadHandle {
    val thread: Thread
}

/**
 * The thread is set at construction and never replaced.
 */
class ThreadHandleImpl(override val thread: Thread) : ThreadHandle
