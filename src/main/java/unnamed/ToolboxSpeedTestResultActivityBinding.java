/*
 * Data-binding holder for toolbox_speed_test_result_activity. For each of download and upload it
 * looks up a total text, a line chart and max and min texts, and it also finds a close icon, a
 * wallpaper entry, a confirm text and a banner frame.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;
import com.github.mikephil.charting.charts.LineChart;

/** Binding of layout toolbox_speed_test_result_activity: its root view and the views its screen reads. */
public class ToolboxSpeedTestResultActivityBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final TextView tvDownloadTotal;
    public final LineChart chartDownload;
    public final TextView tvDownloadMax;
    public final TextView tvDownloadMin;
    public final TextView tvUploadTotal;
    public final LineChart chartUpload;
    public final TextView tvUploadMax;
    public final TextView tvUploadMin;
    public final View wallpaperEntry;
    public final TextView tvConfirm;
    public final FrameLayout flBanner;

    public ToolboxSpeedTestResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Several ids don't match their fields (forContext for close, textView2 for upload total,
        // cameraManager for the wallpaper entry, wallpaperManager for confirm), so code that finds
        // these views by id must use the ids.
        this.ivClose = root.findViewById(R.id.forContext);
        this.tvDownloadTotal = root.findViewById(R.id.download);
        this.chartDownload = root.findViewById(R.id.downloadLine);
        // In the screens test, textView3 and textView6 show the download and upload maxima, 49.2
        // and 24.6 kbit/s, after byte-count updates of (2048, 1024) and then (8192, 4096).
        this.tvDownloadMax = root.findViewById(R.id.textView3);
        this.tvDownloadMin = root.findViewById(R.id.textView4);
        this.tvUploadTotal = root.findViewById(R.id.textView2);
        this.chartUpload = root.findViewById(R.id.uploadLine);
        this.tvUploadMax = root.findViewById(R.id.textView6);
        this.tvUploadMin = root.findViewById(R.id.textView7);
        this.wallpaperEntry = root.findViewById(R.id.cameraManager);
        this.tvConfirm = root.findViewById(R.id.wallpaperManager);
        this.flBanner = root.findViewById(R.id.speed_test_result_frame);
    }
}
