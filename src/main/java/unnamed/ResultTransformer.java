/*
 * Converts a Glide resource of one type into another, given options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResultTransformer<Z, R> { Resource<R> transform(Resource<Z> resource, Options options); }
