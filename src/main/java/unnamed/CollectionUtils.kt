/*
 * Adds every element of an Iterable, returning whether the collection changed.
 */
package unnamed

public inline fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    if (elements is Collection<T>) return this.addAll(elements)
    var result = false
    for (item in elements) if (this.add(item)) result = true
    return result
}
