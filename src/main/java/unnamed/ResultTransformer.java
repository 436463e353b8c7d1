package unnamed;

/**
 * Maps a resource holding Z to one holding R, using options.
 */
public interface ResultTransformer<Z, R> { ResourceHolder<R> transform(ResourceHolder<Z> resource, TransformOptions options); }
