/*
 * Holds direct references to the fifteen views of a map-page layout, so callers can reach them
 * without repeated lookups. The two-argument constructor finds each view under root by id and
 * passes them to the full constructor. That constructor passes the binding component, root and
 * field count to ViewDataBinding, then stores each view in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;
import com.ralvaria.colostrorrhea.page.widght.RoundedWebView;

public class HomePageMapActivityBinding extends ViewDataBinding {
   public final ImageView coverImage;
   public final ImageView iconImage;
   public final TextView ipText;
   public final TextView ipLabelText;
   public final TextView latitudeText;
   public final TextView longitudeText;
   public final TextView countryText;
   public final TextView timeText;
   public final FrameLayout containerLayout;
   public final TextView statusText;
   public final TextView summaryText;
   public final View topDivider;
   public final View middleDivider;
   public final View bottomDivider;
   public final RoundedWebView webView;

   /**
    * Stores each view as given, with no null or type check, so a view missing from the layout
    * leaves its field null; localFieldCount goes unchanged to ViewDataBinding.
    */
   public HomePageMapActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverImage, ImageView iconImage, TextView ipText, TextView ipLabelText, TextView latitudeText, TextView longitudeText, TextView countryText, TextView timeText, FrameLayout containerLayout, TextView statusText, TextView summaryText, View topDivider, View middleDivider, View bottomDivider, RoundedWebView webView) {
      super(bindingComponent, root, localFieldCount);
      this.coverImage = coverImage;
      this.iconImage = iconImage;
      this.ipText = ipText;
      this.ipLabelText = ipLabelText;
      this.latitudeText = latitudeText;
      this.longitudeText = longitudeText;
      this.countryText = countryText;
      this.timeText = timeText;
      this.containerLayout = containerLayout;
      this.statusText = statusText;
      this.summaryText = summaryText;
      this.topDivider = topDivider;
      this.middleDivider = middleDivider;
      this.bottomDivider = bottomDivider;
      this.webView = webView;
   }

   /** Binds the views of layout home_page_map_activity, looked up by id in the declared order. */
   public HomePageMapActivityBinding(DataBindingComponent bindingComponent, View root) {
      // Argument position, not id name, decides which field a view lands in: textView feeds
      // statusText, textView2 feeds summaryText, and view1 to view3 become the top, middle and
      // bottom dividers. Each findViewById result is cast to its parameter's type, so a view of
      // another class under that id throws ClassCastException, while an absent id yields null. A
      // field count of 0 is passed.
      this(bindingComponent, root, 0, root.findViewById(R.id.cover_image), root.findViewById(R.id.home_page_map_icon),
            root.findViewById(R.id.home_page_map_ip), root.findViewById(R.id.home_page_map_ip1), root.findViewById(R.id.home_page_map_lat),
            root.findViewById(R.id.home_page_map_lng), root.findViewById(R.id.home_page_map_name), root.findViewById(R.id.time_text),
            root.findViewById(R.id.map_frameLayout), root.findViewById(R.id.textView), root.findViewById(R.id.textView2),
            root.findViewById(R.id.view1), root.findViewById(R.id.view2), root.findViewById(R.id.view3), root.findViewById(R.id.webView));
   }
}
