/*
 * Fronts a chain of QueueCore objects through one volatile reference. offer, poll and close loop
 * until the current core accepts the call. When a core refuses, they compare-and-set _cur to its
 * successor and retry; a failed swap means another thread already moved it. size reads only the
 * current core.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LockFreeQueue<E>(singleConsumer: Boolean) {

    @Volatile
    private var _cur: Any = QueueCore<E>(8, singleConsumer)

    fun offer(element: E): Boolean {
        while (true) {
            val cur: QueueCore<E> = _cur as QueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true
                // Result 2 ends offer with false and does not retry.
                2 -> return false
                // the core is frozen - move to the next one and retry
                1 -> {
                    curUpdater.compareAndSet(this, cur, cur.next())
                    continue
                }
            }
        }
    }

    fun poll(): E? {
        while (true) {
            val cur: QueueCore<E> = _cur as QueueCore<E>
            val result = cur.removeFirst()
            if (result != QueueCore.REMOVE_FROZEN) return result as E?
            // the core is frozen - move to the next one and retry
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    fun close() {
        while (true) {
            val cur: QueueCore<E> = _cur as QueueCore<E>
            if (cur.close()) return
            //队列被冻结
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    fun size(): Int {
        val cur: QueueCore<E> = _cur as QueueCore<E>
        return cur.size()
    }

    companion object {
        @JvmField
        val curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}
