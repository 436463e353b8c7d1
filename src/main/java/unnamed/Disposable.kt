package unnamed

/**
 * Represents a disposable component.
 */
interface Disposable {
    /**
     * Disposes this object.
     */
    fun dispose()
}
