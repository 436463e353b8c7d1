/*
 * Data binding for browser_adapter_item that holds only the root view; it reads no child views and
 * passes 0 as its count of observed fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout browser_adapter_item: its root view. */
public class BrowserAdapterItemBinding extends ViewDataBinding {
    public BrowserAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
