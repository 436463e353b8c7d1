// Stand-in for the androidx data-binding runtime (not served): the base of every binding class.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // Ignores the component and field count, which the library keeps.
        mRoot = root;
    }

    /** The outermost view of the layout this binding was made from. */
    public View getRoot() {
        return mRoot;
    }
}
