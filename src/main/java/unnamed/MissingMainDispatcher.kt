package unnamed

class MissingMainDispatcher(
    val cause: Throwable?,
    val hint: String?
) : MainDispatcher(), DelayScheduler {
    fun throwMissing(): Nothing {
        if (cause == null) {
            MainDispatcherLoader.missingMainDispatcher()
        }
        val suffix = if (hint != null) ". $hint" else ""
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize$suffix", cause)
    }

    override val immediate: MainDispatcher
        get() = this

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: ResumableContinuation<Unit>) = throwMissing()

    override fun isDispatchNeeded(context: ExecutionContext): Boolean = throwMissing()

    override fun dispatch(context: ExecutionContext, block: Runnable) = throwMissing()

    override fun toString(): String = "Dispatchers.Main[missing" + (if (cause != null) ", cause=$cause" else "") + "]"
}
