package unnamed;

import android.content.Context;

/**
 * Gives its components the context they run in.
 */
public interface ComponentHost {
    Context getContext();
}
