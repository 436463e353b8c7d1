package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout toolbox_wallpapersacing_result_activity: its root view and the views its screen reads. */
public class ToolboxWallpapersacingResultActivityBinding extends ViewDataBinding {
    public final ImageView PROPMIUIVERSION;
    public final ImageView ROMSMARTISAN;
    public final ImageView ROMVIVO;

    public ToolboxWallpapersacingResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.PROPMIUIVERSION = root.findViewById(R.id.result_image);
        this.ROMSMARTISAN = root.findViewById(R.id.menu_close);
        this.ROMVIVO = root.findViewById(R.id.btn_launcher);
    }
}
