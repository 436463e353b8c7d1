/*
 * Data binding for home_page_fragment. It looks up every view the home screen reads, once, in the
 * constructor: the top map and browser entries, the connect area with its ring, image and state
 * animations, the state text, the idle and connected panels with their flag icons and node names,
 * the speed-test and wallpaper entries, and the banner container. Each field is null if the layout
 * lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout home_page_fragment: its root view and the views its screen reads. */
public class HomePageFragmentBinding extends ViewDataBinding {
    public final ImageView mapEntry;
    public final ImageView browserEntry;
    public final FrameLayout connectArea;
    public final ImageView connectRing;
    public final ImageView connectImage;
    public final ImageView idleAnimationImage;
    public final ImageView disconnectingImage;
    public final TextView stateText;
    public final View idlePanel;
    public final View sideEntry;
    public final ImageView flagIcon;
    public final TextView nodeName;
    public final View connectedPanel;
    public final ImageView connectedFlagIcon;
    public final TextView connectedNodeName;
    public final ImageView expandIcon;
    public final ImageView speedTestEntry;
    public final ImageView wallpaperEntry;
    public final FrameLayout bannerContainer;

    public HomePageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapEntry is bound to R.id.main_top_map and browserEntry to R.id.main_top_right.
        this.mapEntry = root.findViewById(R.id.main_top_map);
        this.browserEntry = root.findViewById(R.id.main_top_right);
        // connectArea is the FrameLayout with id view.
        this.connectArea = root.findViewById(R.id.view);
        this.connectRing = root.findViewById(R.id.main_center_state);
        this.connectImage = root.findViewById(R.id.main_center_icon);
        this.idleAnimationImage = root.findViewById(R.id.no_hand);
        // disconnectingImage is bound to R.id.roate1.
        this.disconnectingImage = root.findViewById(R.id.roate1);
        // stateText is bound to R.id.time.
        this.stateText = root.findViewById(R.id.time);
        // idlePanel and sideEntry are plain Views, so only View methods are available on them
        // without a cast.
        this.idlePanel = root.findViewById(R.id.no_connected);
        this.sideEntry = root.findViewById(R.id.view4);
        this.flagIcon = root.findViewById(R.id.main_center_states);
        this.nodeName = root.findViewById(R.id.main_center_name_text);
        // connectedPanel is also a plain View, bound to R.id.connected.
        this.connectedPanel = root.findViewById(R.id.connected);
        this.connectedFlagIcon = root.findViewById(R.id.imageView);
        this.connectedNodeName = root.findViewById(R.id.main_connected_name_text);
        // expandIcon is bound to R.id.view5.
        this.expandIcon = root.findViewById(R.id.view5);
        // speedTestEntry is bound to R.id.imageView11 and wallpaperEntry to R.id.imageView12.
        this.speedTestEntry = root.findViewById(R.id.imageView11);
        this.wallpaperEntry = root.findViewById(R.id.imageView12);
        // bannerContainer is the FrameLayout with id home_adv_banner, where the home screen's
        // banner view can be added.
        this.bannerContainer = root.findViewById(R.id.home_adv_banner);
    }
}
