package unnamed

/**
 * A component that provides its component class.
 */
interface ClassProvider : BaseComponent {
    /**
     * Returns the class this component supplies to its callers.
     */
    fun getComponentClass(): Class<*>
}
