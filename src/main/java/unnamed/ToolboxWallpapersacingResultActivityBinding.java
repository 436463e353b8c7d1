/*
 * Data-binding holder for toolbox_wallpapersacing_result_activity that looks up the shown
 * wallpaper image and the close and save icons once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout toolbox_wallpapersacing_result_activity: its root view and the views its screen reads. */
public class ToolboxWallpapersacingResultActivityBinding extends ViewDataBinding {
    public final ImageView wallpaperImage;
    public final ImageView closeButton;
    public final ImageView saveButton;

    public ToolboxWallpapersacingResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.wallpaperImage = root.findViewById(R.id.result_image);
        this.closeButton = root.findViewById(R.id.menu_close);
        // saveButton is found under btn_launcher; in the screens test a tap on that id saves the
        // wallpaper and then opens WallResultActivity.
        this.saveButton = root.findViewById(R.id.btn_launcher);
    }
}
