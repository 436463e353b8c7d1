/*
 * Binding for the row layout that ListingAdapter inflates; it looks up no child views, since
 * ListingAdapter's Holder finds them itself.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout home_page_select_adapter_item: its root view. */
public class HomePageSelectAdapterItemBinding extends ViewDataBinding {
    public HomePageSelectAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
