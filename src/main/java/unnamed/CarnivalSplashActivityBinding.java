package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout carnival_splash_activity: its root view and the views its screen reads. */
public class CarnivalSplashActivityBinding extends ViewDataBinding {
    public final ImageView splashImage;

    public CarnivalSplashActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // splashImage is the view with id roate1. It is null if the layout lacks that id.
        this.splashImage = root.findViewById(R.id.roate1);
    }
}
