/*
 * A Main dispatcher that fails whenever it is used. dispatch, isDispatchNeeded and
 * scheduleResumeAfterDelay all end in throwMissing, and immediate returns this same object, so it
 * fails the same way. It keeps the creation failure and hint so the thrown error can report them.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class MissingMainDispatcher(
    val cause: Throwable?,
    val hint: String?
) : MainCoroutineDispatcher(), Delay {
    fun throwMissing(): Nothing {
        if (cause == null) {
            MainDispatcherLoader.missingMainDispatcher()
        }
        // With hint "x", the message ends "initialize. x"; without a hint, nothing is appended.
        val suffix = if (hint != null) ". $hint" else ""
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize$suffix", cause)
    }

    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) = throwMissing()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = throwMissing()

    override fun dispatch(context: CoroutineContext, block: Runnable) = throwMissing()

    /**
     * With no cause, this prints "Dispatchers.Main[missing]".
     */
    override fun toString(): String = "Dispatchers.Main[missing" + (if (cause != null) ", cause=$cause" else "") + "]"
}
