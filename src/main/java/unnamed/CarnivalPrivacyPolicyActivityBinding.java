/*
 * Data binding for carnival_privacy_policy_activity. It looks up the exit button, the policy text
 * and the agree button once, in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout carnival_privacy_policy_activity: its root view and the views its screen reads. */
public class CarnivalPrivacyPolicyActivityBinding extends ViewDataBinding {
    public final ImageView exitButton;
    public final TextView privacyText;
    public final TextView agreeButton;

    public CarnivalPrivacyPolicyActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.exitButton = root.findViewById(R.id.exitButton);
        // privacyText comes from R.id.textView; each lookup is null if the layout lacks that id.
        this.privacyText = root.findViewById(R.id.textView);
        this.agreeButton = root.findViewById(R.id.agreeButton);
    }
}
