/*
 * Data-binding holder for toolbox_wallpapersacing_activity that looks up the back icon and the
 * wallpaper RecyclerView once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout toolbox_wallpapersacing_activity: its root view and the views its screen reads. */
public class ToolboxWallpapersacingActivityBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final RecyclerView rvWallpaper;

    public ToolboxWallpapersacingActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ivBack = root.findViewById(R.id.wallpaper_saving_back);
        // WallResultBinding also uses the id recycle, but each lookup searches only its own root,
        // so the two don't clash.
        this.rvWallpaper = root.findViewById(R.id.recycle);
    }
}
