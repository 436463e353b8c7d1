/*
 * Data binding for home_page_activity. It holds the container that fragments are placed in and the
 * three tab icons, each looked up once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout home_page_activity: its root view and the views its screen reads. */
public class HomePageActivityBinding extends ViewDataBinding {
    public final FrameLayout fragmentContainer;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;

    public HomePageActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The fragment container comes from R.id.fragment_container; each lookup is null if the
        // layout lacks that id.
        this.fragmentContainer = root.findViewById(R.id.fragment_container);
        this.firstTabIcon = root.findViewById(R.id.firstTabIcon);
        this.secondTabIcon = root.findViewById(R.id.secondTabIcon);
        this.thirdTabIcon = root.findViewById(R.id.thirdTabIcon);
    }
}
