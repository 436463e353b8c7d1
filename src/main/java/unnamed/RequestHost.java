package unnamed;

/**
 * Where a request is made from.
 */
public interface RequestHost {
}
