/*
 * Builds sets from given elements. No elements give the shared EmptySet, optimizeReadOnlySet turns
 * one element into a singleton, and linked and hash sets are presized with mapCapacity.
 */
package unnamed

import java.util.HashSet
import java.util.LinkedHashSet

public fun <T> setOf(element: T): Set<T> = java.util.Collections.singleton(element)

fun <T> linkedSetOf(vararg  elements: T): Set<T> =
  elements.toCollection(LinkedHashSet(elements.size.mapCapacity()))

fun <T> Set<T>.optimizeReadOnlySet(): Set<T> =
  when (size) {
    0 -> emptySet()
    1 -> setOf(first())
    else -> this
  }

fun <T> setOf(vararg  elements: T): Set<T> =
  if (elements.size > 0) elements.toSet() else emptySet()

fun <T> emptySet(): Set<T> = EmptySet


fun <T> hashSetOf(vararg  elements: T): HashSet<T> =
  elements.toCollection(HashSet(elements.size.mapCapacity()))
