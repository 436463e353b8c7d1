/*
 * An open class with no members, which subclasses can extend as a marker type.
 */
package unnamed

open class EmptyMarker
