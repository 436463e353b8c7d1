package unnamed;

/**
 * A part a PageLoader is built from.
 */
public interface PageCache {
}
