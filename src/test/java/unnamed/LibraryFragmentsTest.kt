/*
 * Tests that pin down several utilities in package unnamed: lazy values, set builders, the last
 * term of a stepped progression, a multi-producer queue, a byte segment with split, compact and
 * writeTo, and an evaluator of comparison commands. The threaded checks start plain threads and
 * join them, or wait for every expected value, before asserting. Each expectation is stated only
 * through the assertions.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class LibraryFragmentsTest {

    @Test
    fun lazyInitialisesOnce() {
        // Every LazyThreadSafetyMode must run the initialiser once, even when the value is read
        // twice on one thread.
        for (mode in LazyThreadSafetyMode.values()) {
            var calls = 0
            val value = lazy(mode) { ++calls }
            // The initialiser must not run at construction, only on the first read.
            assertFalse(value.isInitialized())
            assertEquals(1, value.value)
            assertEquals(1, value.value)
            assertEquals(1, calls)
        }
        val calls = AtomicInteger()
        // The sleep keeps the initialiser busy while the other three threads read, so a second run
        // would push the count above 1.
        val shared = lazy { calls.incrementAndGet(); Thread.sleep(20); "v" }
        List(4) { thread { shared.value } }.forEach { it.join() }
        assertEquals(1, calls.get())
    }

    @Test
    fun setsKeepTheirElements() {
        // First-insertion order is kept and the later duplicate is dropped, so 3, 1, 2, 1 lists as
        // 3, 1, 2.
        assertEquals(listOf(3, 1, 2), linkedSetOf(3, 1, 2, 1).toList())
        assertEquals(java.util.HashSet(listOf("a", "b")), hashSetOf("b", "a", "b"))
        // setOf is expected to keep insertion order too, so 2, 1, 2 lists as 2, 1.
        assertEquals(listOf(2, 1), setOf(2, 1, 2).toList())
        assertEquals(java.util.HashSet<Int>(), setOf<Int>())
        assertEquals(setOf(4), linkedSetOf(4).optimizeReadOnlySet())
        // An empty set must come back as the EmptySet object itself, checked by identity.
        assertSame(EmptySet, linkedSetOf<Int>().optimizeReadOnlySet())
    }

    @Test
    fun progressionLastElement() {
        // Worked case: from 0 up to 10 by 3 the terms are 0, 3, 6, 9, so the last is 9; from 1
        // they are 1, 4, 7, 10.
        assertEquals(9, getProgressionLastElement(0, 10, 3))
        assertEquals(10, getProgressionLastElement(1, 10, 3))
        // Downward steps work the same way: 10, 7, 4, 1 ends at 1, and -2, -5, -8 stops at -8
        // because -11 would pass -10.
        assertEquals(1, getProgressionLastElement(10, 0, -3))
        assertEquals(-8, getProgressionLastElement(-2, -10, -3))
        assertThrows(IllegalArgumentException::class.java) { getProgressionLastElement(0, 10, 0) }
    }

    @Test
    fun lockFreeQueueKeepsOrder() {
        val queue = LockFreeQueue<Int>(false)
        (1..20).forEach { assertTrue(queue.offer(it)) }
        assertEquals(20, queue.size())
        // generateSequence stops at the first null, so poll must return null on an empty queue or
        // this line never ends.
        assertEquals((1..20).toList(), generateSequence { queue.poll() }.toList())

        // Each producer tags its values with p*1000, so value / 1000 recovers the producer.
        val producers = (0 until 4).map { p -> thread { repeat(1000) { queue.offer(p * 1000 + it) } } }
        val seen = ArrayList<Int>()
        // Polling runs while the producers are still offering; a lost value would leave this loop
        // spinning forever.
        while (seen.size < 4000) queue.poll()?.let { seen += it }
        producers.forEach { it.join() }
        // Only per-producer order is checked, because values from different producers may
        // interleave in any way.
        for (p in 0 until 4) assertEquals((p * 1000 until p * 1000 + 1000).toList(), seen.filter { it / 1000 == p })

        queue.close()
        assertFalse(queue.offer(1))
    }

    @Test
    fun bufferSegmentSplitCompactWriteTo() {
        // A lone segment linked to itself both ways forms a ring of one that split can insert
        // into.
        val tail = BufferSegment().apply { next = this; prev = this }
        "hello world".toByteArray().copyInto(tail.data)
        tail.limit = 11
        // The assertions expect a new segment holding the first 5 bytes before tail, and tail.pos
        // advanced to 5.
        val head = tail.split(5)
        assertSame(head, tail.prev)
        assertEquals("hello", String(head.data, head.pos, head.limit - head.pos))
        assertEquals(5, tail.pos)
        // Compact must move tail's remaining 6 bytes into head and unlink tail, so head becomes a
        // ring of one.
        tail.compact()
        assertEquals("hello world", String(head.data, head.pos, head.limit - head.pos))
        assertSame(head, head.next)

        // Sink data runs from 8000 to 8190; receiving 10 bytes must first move those 190 bytes to
        // the front, giving pos 0 and limit 190 + 10 = 200.
        val sink = BufferSegment().apply { pos = 8000; limit = 8190 }
        BufferSegment().apply { limit = 10 }.writeTo(sink, 10)
        assertEquals(0, sink.pos)
        assertEquals(200, sink.limit)

        val big = BufferSegment().apply { next = this; prev = this; limit = 2000 }
        // A 1500-byte prefix is expected to share the byte array rather than copy it, which marks
        // the source as shared.
        val shared = big.split(1500)
        assertSame(big.data, shared.data)
        assertTrue(big.shared)
        // Writing into the sink made by that split must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { big.writeTo(shared, 1) }
    }

    @Test
    fun comparisonEvaluatorCompares() {
        val env = Environment(ComparisonEvaluator())
        // Builds a two-argument command and evaluates it, reading the result as a boolean.
        fun eval(command: String, a: Value, b: Value) = env.evaluate(CommandValue(command, listOf(a, b))).boolean
        val one = NumberValue(1.0)
        val nan = NumberValue(Double.NaN)
        // Loose EQUALS converts across types: 1 equals "1", null equals undefined, true equals
        // "1", and a composite of 1 and 2 equals "1,2".
        assertTrue(eval("EQUALS", one, StringValue("1")))
        assertTrue(eval("EQUALS", NullValue(), UndefinedValue()))
        assertTrue(eval("EQUALS", BooleanValue(true), StringValue("1")))
        assertTrue(eval("EQUALS", CompositeValue(listOf(one, NumberValue(2.0))), StringValue("1,2")))
        assertFalse(eval("EQUALS", nan, nan))
        assertTrue(eval("NOT_EQUALS", one, NumberValue(2.0)))
        // IDENTITY_EQUALS does not convert, so number 1 and string "1" differ.
        assertFalse(eval("IDENTITY_EQUALS", one, StringValue("1")))
        assertTrue(eval("IDENTITY_NOT_EQUALS", one, StringValue("1")))
        // Two strings compare as text, so "10" < "9" because '1' sorts before '9'; once one side
        // is a number, both compare as numbers and 10 > 9.
        assertTrue(eval("LESS_THAN", StringValue("10"), StringValue("9")))
        assertFalse(eval("LESS_THAN", NumberValue(10.0), StringValue("9")))
        assertTrue(eval("GREATER_THAN", NumberValue(10.0), StringValue("9")))
        // -0.0 and 0.0 count as equal: not less than, yet less than or equal.
        assertFalse(eval("LESS_THAN", NumberValue(-0.0), NumberValue(0.0)))
        assertTrue(eval("LESS_THAN_EQUALS", NumberValue(-0.0), NumberValue(0.0)))
        // Any ordering with NaN on either side is false.
        assertFalse(eval("LESS_THAN_EQUALS", nan, one))
        assertFalse(eval("GREATER_THAN_EQUALS", one, nan))
        // A command given as an argument is evaluated first: LESS_THAN of 1 and 2 gives true,
        // which then equals true.
        assertTrue(eval("EQUALS", CommandValue("LESS_THAN", listOf(one, NumberValue(2.0))), BooleanValue(true)))
        // A comparison with one argument instead of two must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { env.evaluate(CommandValue("EQUALS", listOf(one))) }
    }
}
