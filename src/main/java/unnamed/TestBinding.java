/*
 * Data-binding holder for the test layout that keeps only its inflated root and looks up no child
 * views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout test: its root view. */
public class TestBinding extends ViewDataBinding {
    public TestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
