/*
 * Data-binding holder for wallpaper_saving_layout that keeps only its inflated root view and looks
 * up no child views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout wallpaper_saving_layout: its root view. */
public class WallpaperSavingLayoutBinding extends ViewDataBinding {
    public WallpaperSavingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
