/*
 * Data binding for connect_error_activity. It looks up the cover image and the confirm and select
 * texts once, in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout connect_error_activity: its root view and the views its screen reads. */
public class ConnectErrorActivityBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final TextView confirmText;
    public final TextView selectText;

    public ConnectErrorActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // coverImage comes from R.id.error_back; each lookup is null if the layout lacks that id.
        this.coverImage = root.findViewById(R.id.error_back);
        this.confirmText = root.findViewById(R.id.confirm_text);
        this.selectText = root.findViewById(R.id.select_text);
    }
}
