/*
 * Binding for main_connected_layout that keeps only its root: it passes zero observed fields to
 * ViewDataBinding and looks up no child views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout main_connected_layout: its root view. */
public class MainConnectedLayoutBinding extends ViewDataBinding {
    public MainConnectedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
