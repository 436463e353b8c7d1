package unnamed

import java.io.Serializable

/** The shared read-only empty set. */
object EmptySet : Set<Nothing>, Serializable {
    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun contains(element: Nothing): Boolean = false
    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()
    override fun iterator(): Iterator<Nothing> = java.util.Collections.emptyIterator()
    /**
     * Equal to any empty Set, as the Set contract requires; a hash code of 0 matches that.
     */
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "[]"
    /**
     * Deserialization returns this single instance, so EmptySet stays one object.
     */
    private fun readResolve(): Any = EmptySet
}

/** Initial hash capacity that holds this many elements at the default load factor 0.75 without rehashing. */
fun Int.mapCapacity(): Int = when {
    this < 3 -> this + 1
    // For example, 12 gives (int)(16 + 1) = 17.
    this < (1 shl 30) -> (this / 0.75f + 1.0f).toInt()
    else -> Int.MAX_VALUE
}
