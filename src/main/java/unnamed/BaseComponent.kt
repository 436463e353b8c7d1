package unnamed

/** Common supertype of components. */
interface BaseComponent
