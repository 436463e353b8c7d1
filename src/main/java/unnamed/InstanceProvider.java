package unnamed;

/**
 * Supplies an object on each get call.
 */
public interface InstanceProvider {
    /**
     * Nothing here fixes whether each call returns a new object or the same one.
     */
    Object get();
}
