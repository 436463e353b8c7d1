package unnamed

/**
 * Returns an immutable single-element set. Calling add or remove on it throws
 * UnsupportedOperationException.
 */
public fun <T> setOf(element: T): Set<T> = java.util.Collections.singleton(element)
