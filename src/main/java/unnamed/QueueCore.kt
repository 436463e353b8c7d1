package unnamed

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * One fixed-size segment of [LockFreeQueue]. Its slots are filled once, from 0 up to capacity; a full
 * segment freezes and [next] copies the elements not yet taken into a larger one. Head, tail and the
 * frozen/closed flags share one atomic word, so each change of them is a single compare-and-set.
 */
class QueueCore<E>(private val capacity: Int, private val singleConsumer: Boolean) {
    private val slots = AtomicReferenceArray<Any?>(capacity)
    /**
     * Bits 0 to 29 hold head, 30 to 59 tail, 60 frozen and 61 closed. Capacity must stay at or
     * below 2^30 - 1 so tail never carries into the flags.
     */
    private val state = AtomicLong(0L)
    private val nextCore = AtomicReference<QueueCore<E>?>(null)

    /** 0 when added, 1 when this segment is frozen (retry on [next]), 2 when the queue is closed. */
    fun addLast(element: E): Int {
        while (true) {
            val s = state.get()
            // Closed is checked before frozen, so a closed queue reports 2 even from a frozen
            // segment.
            if (s and CLOSED != 0L) return 2
            if (s and FROZEN != 0L) return 1
            val tail = tail(s)
            if (tail == capacity) {
                // A failed compareAndSet just loops. The next pass sees FROZEN, set by this thread
                // or another, and returns 1.
                state.compareAndSet(s, s or FROZEN)
                continue
            }
            // The slot is claimed first and written after. Readers that see the new tail before
            // the write wait in awaitSlot.
            if (state.compareAndSet(s, s + TAIL_ONE)) {
                // Null is stored as NULL_ELEMENT because an empty slot means not written yet.
                slots.set(tail, element ?: NULL_ELEMENT)
                return 0
            }
        }
    }

    /** The first element, null when empty, or [REMOVE_FROZEN] when the caller must move to [next]. */
    fun removeFirst(): Any? {
        while (true) {
            val s = state.get()
            if (s and FROZEN != 0L) return REMOVE_FROZEN
            val head = head(s)
            if (head == tail(s)) return null
            // Adding 1 bumps head only; head is below tail, so it never carries into the tail
            // bits.
            if (state.compareAndSet(s, s + 1)) {
                val element = awaitSlot(head)
                // Cleared so the segment does not keep a taken element reachable.
                slots.set(head, null)
                return if (element === NULL_ELEMENT) null else element
            }
        }
    }

    /** Closes this segment; false when it is frozen, so the caller closes the next one. */
    fun close(): Boolean {
        while (true) {
            val s = state.get()
            if (s and CLOSED != 0L) return true
            if (s and FROZEN != 0L) return false
            if (state.compareAndSet(s, s or CLOSED)) return true
        }
    }

    fun size(): Int {
        // A snapshot that may already be stale when returned.
        val s = state.get()
        return tail(s) - head(s)
    }

    /** The segment that continues this frozen one; every caller gets the same instance. */
    fun next(): QueueCore<E> {
        // Once frozen, every compareAndSet on state fails, so head and tail read below no longer
        // move.
        nextCore.get()?.let { return it }
        val s = state.get()
        val head = head(s)
        val count = tail(s) - head
        // Example: capacity 8 frozen with head 3 and tail 8 gives count 5. The new segment has
        // capacity max(8, 10) = 10, head 0 and tail 5.
        val core = QueueCore<E>(maxOf(MIN_CAPACITY, 2 * count), singleConsumer)
        for (i in 0 until count) core.slots.set(i, awaitSlot(head + i))
        core.state.set(count.toLong() * TAIL_ONE)
        // Several threads may build a copy. Only the first stored one is kept, and the others are
        // dropped.
        nextCore.compareAndSet(null, core)
        return nextCore.get()!!
    }

    // A producer that has claimed a slot writes it right after; wait for that write.
    private fun awaitSlot(index: Int): Any? {
        var element = slots.get(index)
        while (element == null) {
            Thread.yield()
            element = slots.get(index)
        }
        return element
    }

    companion object {
        @JvmField
        val REMOVE_FROZEN = Any()
        private val NULL_ELEMENT = Any()
        private const val MIN_CAPACITY = 8
        private const val MASK = (1L shl 30) - 1
        private const val TAIL_ONE = 1L shl 30
        private const val FROZEN = 1L shl 60
        private const val CLOSED = 1L shl 61

        private fun head(s: Long): Int = (s and MASK).toInt()
        private fun tail(s: Long): Int = ((s shr 30) and MASK).toInt()
    }
}
