/*
 * Binding for privacy_browser_webview_activity. It passes the root to ViewDataBinding with zero
 * observed fields and caches the close and search buttons, the URL field, the WebView and the
 * back, forward, reload and home buttons. Each field is looked up once in the constructor and is
 * null when the layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout privacy_browser_webview_activity: its root view and the views its screen reads. */
public class PrivacyBrowserWebviewActivityBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final AppCompatEditText urlEditText;
    public final ImageView searchButton;
    public final WebView webView;
    public final ImageView backButton;
    public final ImageView forwardButton;
    public final ImageView reloadButton;
    public final ImageView homeButton;

    public PrivacyBrowserWebviewActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.browser_close_button);
        // The URL field reads id url_textview but is typed AppCompatEditText; a view of another
        // type under that id fails here with ClassCastException.
        this.urlEditText = root.findViewById(R.id.url_textview);
        this.searchButton = root.findViewById(R.id.search_button);
        this.webView = root.findViewById(R.id.browser_webView);
        this.backButton = root.findViewById(R.id.back_button);
        this.forwardButton = root.findViewById(R.id.forward_button);
        this.reloadButton = root.findViewById(R.id.reload_button);
        this.homeButton = root.findViewById(R.id.home_button);
    }
}
