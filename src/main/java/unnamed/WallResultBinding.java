/*
 * Data-binding holder for wall_result that looks up the back and close icons, an ad container
 * frame and a RecyclerView once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout wall_result: its root view and the views its screen reads. */
public class WallResultBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView closeButton;
    public final FrameLayout adContainer;
    public final RecyclerView recyclerView;

    public WallResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        // adContainer comes from the id frameLayout and recyclerView from recycle; renaming either
        // id in the layout leaves its final field null.
        this.adContainer = root.findViewById(R.id.frameLayout);
        this.recyclerView = root.findViewById(R.id.recycle);
    }
}
