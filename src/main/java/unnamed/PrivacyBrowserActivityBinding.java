/*
 * Binding for privacy_browser_activity. The constructor passes the root to ViewDataBinding with
 * zero observed fields and looks up the back and search buttons, the search field, the list and
 * the ad container once, so the screen reads them as fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout privacy_browser_activity: its root view and the views its screen reads. */
public class PrivacyBrowserActivityBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final AppCompatEditText searchInput;
    public final ImageView searchButton;
    public final RecyclerView browserList;
    public final FrameLayout adContainer;

    public PrivacyBrowserActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.backButton = root.findViewById(R.id.browserBackButton);
        this.searchInput = root.findViewById(R.id.browser_edit);
        this.searchButton = root.findViewById(R.id.searchButton);
        // The list's id is the generic recycle and the ad container's is browser_frameLayout; any
        // lookup is null if the layout lacks its id.
        this.browserList = root.findViewById(R.id.recycle);
        this.adContainer = root.findViewById(R.id.browser_frameLayout);
    }
}
