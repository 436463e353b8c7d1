package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout setting_about_activity: its root view and the views its screen reads. */
public class SettingAboutActivityBinding extends ViewDataBinding {
    public final ImageView backButton;

    public SettingAboutActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so nothing is bound from a model.
        super(bindingComponent, root, 0);
        // Looked up once under the root; without an about_us_back view the field is null.
        this.backButton = root.findViewById(R.id.about_us_back);
    }
}
