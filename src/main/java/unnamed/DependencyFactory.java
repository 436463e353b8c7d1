package unnamed;

/**
 * A provider that builds its instance from other providers.
 */
public interface DependencyFactory<T> extends DependencyProvider<T> {
}
