// Stand-in for the androidx data-binding runtime (not served): maps a layout id and its root view to a binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the modules this one depends on; the merged mapper asks them too. */
    public List<DataBinderMapper> getDependencies() {
        return Collections.emptyList();
    }
}
