package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

/** Marks a lazy value that has not been computed yet (null is a valid value). */
private object UninitializedValue

/** Runs the initializer at most once; other threads wait on the lock for its value. */
class SynchronizedLazy<T>(initializer: Supplier<out T>) : Lazy<T>, Serializable {
    /**
     * Cleared after the first run so the lambda and what it captures can be collected.
     */
    private var initializer: Supplier<out T>? = initializer
    @Volatile private var result: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            // The fast path reads the volatile without locking. Only the first reader races into
            // the synchronized block.
            val done = result
            if (done !== UninitializedValue) return done as T
            return synchronized(this) {
                // Reread under the lock: another thread may have stored the value while this one
                // waited.
                val again = result
                if (again !== UninitializedValue) {
                    again as T
                } else {
                    val computed = initializer!!.invoke()
                    result = computed
                    initializer = null
                    computed
                }
            }
        }

    /**
     * A null value still counts as initialized, since the marker is distinct from null.
     */
    override fun isInitialized(): Boolean = result !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/** Threads may run the initializer concurrently, but only the first value stored is ever returned. */
class SafePublicationLazy<T>(initializer: Supplier<out T>) : Lazy<T>, Serializable {
    @Volatile private var initializer: Supplier<out T>? = initializer
    private val result = AtomicReference<Any?>(UninitializedValue)

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val done = result.get()
            if (done !== UninitializedValue) return done as T
            val init = initializer
            if (init != null) {
                // Several threads may get here and each run the initializer. Only the
                // compareAndSet winner's result is kept.
                val computed = init.invoke()
                if (result.compareAndSet(UninitializedValue, computed)) {
                    initializer = null
                    return computed
                }
            }
            // A losing thread, or one that saw the initializer already cleared, returns the
            // winner's stored value.
            return result.get() as T
        }

    override fun isInitialized(): Boolean = result.get() !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/** No locking: for use from a single thread only. */
class UnsafeLazy<T>(initializer: Supplier<out T>) : Lazy<T>, Serializable {
    /**
     * No volatile or lock: a second thread may run the initializer again or see a stale result.
     */
    private var initializer: Supplier<out T>? = initializer
    private var result: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (result === UninitializedValue) {
                result = initializer!!.invoke()
                initializer = null
            }
            return result as T
        }

    override fun isInitialized(): Boolean = result !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
