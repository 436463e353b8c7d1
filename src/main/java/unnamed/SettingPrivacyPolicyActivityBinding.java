/*
 * Data-binding holder for setting_privacy_policy_activity that looks up the back icon and the
 * WebView once, when the binding is constructed; the privacy policy page is loaded into that
 * WebView.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout setting_privacy_policy_activity: its root view and the views its screen reads. */
public class SettingPrivacyPolicyActivityBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final WebView webView;

    public SettingPrivacyPolicyActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup runs only once, so a layout with no view under an id leaves that final field
        // null.
        this.backButton = root.findViewById(R.id.backButton);
        this.webView = root.findViewById(R.id.webView);
    }
}
