package unnamed;

import javax.annotation.Nullable;

/**
 * Bytes pos..limit of an 8192-byte array, linked into a circular doubly linked chain.
 */
public final class BufferSegment {
    public final byte[] data; // Segment data bytes
    public int pos; // Read position
    public int limit; // Write limit
    public boolean shared; // Is shared segment
    public boolean owner; // Is owner segment
    public BufferSegment next; // Next in chain
    public BufferSegment prev; // Previous in chain

    public BufferSegment() {
        this.data = new byte[8192]; // Allocate segment buffer
        this.owner = true; // Mark as owner
        this.shared = false; // Not shared initially
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data; // Initialize data array
        this.pos = pos; // Set read position
        this.limit = limit; // Set write limit
        this.shared = shared; // Set shared flag
        this.owner = owner; // Set owner flag
    }

    // Merge segment into previous
    public final void compact() {
        // A segment that is its own prev is alone in the chain and has nothing to merge into.
        if (prev == this) throw new IllegalStateException(); // Prevent self-compact
        if (!prev.owner) return; // Cannot compact non-owner

        int len = limit - pos; // Calculate data length
        // Bytes before prev.pos count only when prev is unshared, since a shared array cannot be
        // shifted. E.g. limit 8000, pos 500 gives 692.
        int freeSpace = 8192 - prev.limit + (prev.shared ? 0 : prev.pos);
        if (len > freeSpace) return; // Not enough space

        writeTo(prev, len); // Merge with previous
        pop(); // Remove from chain
        BufferSegmentPool.recycle(this); // Return to pool
    }

    // Create shared segment
    public final BufferSegment sharedCopy() {
        // The source is marked shared too, so its bytes are never shifted under the new view.
        shared = true; // Mark as shared
        return new BufferSegment(data, pos, limit, true, false);
    }

    // Split into new segment
    public final BufferSegment split(int byteCount) {
        if (byteCount <= 0 || byteCount > limit - pos) {
            throw new IllegalArgumentException(); // Invalid byte count
        }

        BufferSegment prefix;
        // Prefixes of 1024 bytes or more share the array; smaller ones are copied into a pooled
        // segment.
        if (byteCount >= 1024) {
            // Large enough to share
            prefix = sharedCopy();
        } else {
            // Copy into new segment
            prefix = BufferSegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        prefix.limit = prefix.pos + byteCount; // Set limit
        pos += byteCount; // Advance read position
        // The prefix goes before this segment, so it is read first.
        prev.push(prefix); // Add to chain
        return prefix;
    }

    // Create deep copy
    public final BufferSegment copy() {
        // The cloned array is private, so the copy owns it and is not shared.
        return new BufferSegment(data.clone(), pos, limit, false, true);
    }

    // Write len bytes to sink
    public final void writeTo(BufferSegment sink, int len) {
        if (!sink.owner) throw new IllegalArgumentException(); // Sink must be owner

        // If the tail lacks room, the unread bytes shift to index 0; this needs an unshared sink.
        if (sink.limit + len > 8192) {
            // Need to make room in sink
            if (sink.shared) throw new IllegalArgumentException(); // Cannot modify shared
            if (sink.limit + len - sink.pos > 8192) {
                throw new IllegalArgumentException(); // Not enough space
            }

            // Compact sink data
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        // Copy data to sink
        System.arraycopy(data, pos, sink.data, sink.limit, len);
        sink.limit += len; // Update sink limit
        pos += len; // Advance read position
    }

    // Remove from chain and return next
    @Nullable
    public final BufferSegment pop() {
        // Returns null when this was the only segment in the chain.
        BufferSegment result = next != this ? next : null; // Get next segment
        prev.next = next; // Update previous link
        next.prev = prev; // Update next link
        next = null; // Clear next pointer
        prev = null; // Clear previous pointer
        return result;
    }

    // Insert segment after this
    public final BufferSegment push(BufferSegment segment) {
        // The chain must already be linked; next is assumed non-null.
        segment.prev = this; // Set segment previous
        segment.next = next; // Set segment next
        next.prev = segment; // Update next previous
        this.next = segment; // Update this next
        return segment;
    }
}
