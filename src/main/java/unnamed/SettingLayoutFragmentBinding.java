/*
 * Data-binding holder for setting_layout_fragment that keeps only the inflated root view, looks up
 * no child views and declares zero observed fields to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout setting_layout_fragment: its root view. */
public class SettingLayoutFragmentBinding extends ViewDataBinding {
    public SettingLayoutFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
