/*
 * Captures the calling thread as a ThreadHandle through ThreadHandleImpl.
 */
package unnamed

object ThreadHandles {

    @JvmStatic
    fun createThreadHandle(): ThreadHandle = ThreadHandleImpl(Thread.currentThread())

}
