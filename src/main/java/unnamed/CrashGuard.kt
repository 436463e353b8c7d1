package unnamed

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Marks an object (or class) as crashing once it has thrown, so its guarded getters return null
 * from then on instead of throwing again.
 */
object CrashGuard {
    /**
     * Weak keys let a crashed object still be collected. The synchronized wrapper allows marking
     * from any thread.
     */
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun isObjectCrashing(obj: Any): Boolean = crashing.contains(obj)

    fun handleThrowable(e: Throwable, obj: Any) {
        crashing.add(obj)
        Log.w("CrashGuard", "disabled after a failure: $obj", e)
    }
}
