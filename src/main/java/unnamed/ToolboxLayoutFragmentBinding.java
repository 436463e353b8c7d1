/*
 * Data-binding holder for toolbox_layout_fragment that keeps only its inflated root view and looks
 * up no child views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout toolbox_layout_fragment: its root view. */
public class ToolboxLayoutFragmentBinding extends ViewDataBinding {
    public ToolboxLayoutFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
