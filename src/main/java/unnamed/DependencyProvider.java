package unnamed;

/**
 * Supplies an instance of T on each get call.
 */
public interface DependencyProvider<T> {
    T get();
}
