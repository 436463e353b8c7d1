/*
 * Data-binding class for the home_page_select_activity layout. The constructor hands the root to
 * ViewDataBinding with zero observed fields and then looks up the back, sort and refresh images
 * and the list once, so the screen reads them as plain fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout home_page_select_activity: its root view and the views its screen reads. */
public class HomePageSelectActivityBinding extends ViewDataBinding {
    public final ImageView backHomeView;
    public final ImageView sortView;
    public final ImageView refreshView;
    public final RecyclerView recyclerView;

    public HomePageSelectActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.backHomeView = root.findViewById(R.id.backHomeView);
        this.sortView = root.findViewById(R.id.sortView);
        this.refreshView = root.findViewById(R.id.refreshView);
        // The list's view id is home_page_select_recycle, not recyclerView; any of these fields is
        // null if the layout lacks its id.
        this.recyclerView = root.findViewById(R.id.home_page_select_recycle);
    }
}
