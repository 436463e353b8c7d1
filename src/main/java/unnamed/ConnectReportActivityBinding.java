/*
 * Data binding for connect_report_activity. It looks up every view the report screen reads, once,
 * in the constructor: the IP, ping, time, download, upload and usage texts, the speed-test and
 * wallpaper entries (each an image and a text), and the frame that holds the ad. Each field is
 * null if the layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout connect_report_activity: its root view and the views its screen reads. */
public class ConnectReportActivityBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvIp;
    public final TextView tvPing;
    public final TextView tvTime;
    public final TextView tvDownload;
    public final TextView tvUpload;
    public final TextView tvNetAge;
    public final ImageView ivSpeedTest;
    public final TextView tvSpeedTest;
    public final ImageView ivWallpaper;
    public final TextView tvWallpaper;
    public final FrameLayout adContainer;

    public ConnectReportActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // ivBack is bound to R.id.iv_back.
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvIp = root.findViewById(R.id.connect_report_ip);
        this.tvPing = root.findViewById(R.id.connect_report_ping);
        this.tvTime = root.findViewById(R.id.connect_report_time);
        this.tvDownload = root.findViewById(R.id.connect_report_download);
        this.tvUpload = root.findViewById(R.id.connect_report_upload);
        // tvNetAge is bound to R.id.connect_report_usage.
        this.tvNetAge = root.findViewById(R.id.connect_report_usage);
        this.ivSpeedTest = root.findViewById(R.id.iv_speed_test);
        this.tvSpeedTest = root.findViewById(R.id.to_speed_test);
        this.ivWallpaper = root.findViewById(R.id.iv_wallpaper);
        // tvWallpaper is bound to R.id.textView5.
        this.tvWallpaper = root.findViewById(R.id.textView5);
        // adContainer is the FrameLayout with id report_frameLayout, where the report screen's ad
        // view can be added.
        this.adContainer = root.findViewById(R.id.report_frameLayout);
    }
}
