package unnamed;

/**
 * Keeps up to 64 KiB of unused BufferSegments so that their 8192-byte arrays are reused.
 */
public final class BufferSegmentPool {
    /**
     * Caps the pool at 8 segments of 8192 bytes each.
     */
    static final long MAX_SIZE = 64 * 1024;

    private static BufferSegment next; // Head of the free list, linked through next
    private static long byteCount; // Bytes held in the free list

    private BufferSegmentPool() {
    }

    // A pooled segment, or a new one when the pool is empty; pos and limit are 0.
    public static BufferSegment take() {
        synchronized (BufferSegmentPool.class) {
            if (next != null) {
                BufferSegment result = next;
                next = result.next;
                result.next = null;
                // Every pooled segment counts as a full 8192 bytes.
                byteCount -= 8192;
                return result;
            }
        }
        // Allocated outside the lock, since no shared state is touched here.
        return new BufferSegment();
    }

    // Takes back an unlinked segment; shared segments are dropped, as others still read their array.
    public static void recycle(BufferSegment segment) {
        // A segment still linked into a buffer must not be reused while that buffer holds it.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return;
        synchronized (BufferSegmentPool.class) {
            // Once the pool holds 64 KiB, the segment is left to the garbage collector.
            if (byteCount + 8192 > MAX_SIZE) return;
            byteCount += 8192;
            segment.next = next;
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
