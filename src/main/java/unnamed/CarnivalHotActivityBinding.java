package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout carnival_hot_activity: its root view and the views its screen reads. */
public class CarnivalHotActivityBinding extends ViewDataBinding {
    public final ImageView logoView;

    public CarnivalHotActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The logo is the view with id roate. If the layout lacks that id, findViewById leaves
        // this field null.
        this.logoView = root.findViewById(R.id.roate);
    }
}
