/*
 * Data-binding holder for speed_test_activity that looks up the back icon, the speed-test image
 * and the countdown text once, when the binding is built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout speed_test_activity: its root view and the views its screen reads. */
public class SpeedTestActivityBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivSpeedTest;
    public final TextView tvCountdown;

    public SpeedTestActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each field is final and set only here, so a view that the layout lacks stays null for
        // the binding's lifetime.
        this.ivBack = root.findViewById(R.id.speed_test_back);
        this.ivSpeedTest = root.findViewById(R.id.speed_test_image);
        this.tvCountdown = root.findViewById(R.id.textView);
    }
}
