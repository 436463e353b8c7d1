/*
 * Data binding for adv_connected_banner_layout that holds only the root view; it reads no child
 * views and passes 0 as its count of observed fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout adv_connected_banner_layout: its root view. */
public class AdvConnectedBannerLayoutBinding extends ViewDataBinding {
    public AdvConnectedBannerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
