/*
 * Toolbox tab fragment that inflates toolbox_layout_fragment and opens one tool screen per tapped
 * entry: privacy browser, random password, speed test or wallpaper saving. onViewCreated registers
 * the fragment as the click listener of the four entry views. onClick turns the tapped view's id
 * into an activity class and starts it from the host activity. The screens test taps the
 * random-password entry and expects ToolboxRandomPasswordActivity as the next started activity.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxPrivacyBrowserActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxRandomPasswordActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxSpeedTestActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxWallpaperSavingActivity

/**
 * Toolbox tab: one entry per tool (privacy browser, random password, speed test, wallpapers).
 */
class ToolboxFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.toolbox_layout_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With ?., an entry whose id is absent from the layout gets no listener and raises no
        // exception.
        view.findViewById<View>(R.id.toolbox_privacy_browser_click)?.setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_random_password_click)?.setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_speed_text_click)?.setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_wallpaper_saving_click)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an id with no branch returns early, so a new tool needs both a
        // registration in onViewCreated and a branch here.
        val target = when (v?.id) {
            R.id.toolbox_privacy_browser_click -> ToolboxPrivacyBrowserActivity::class.java
            R.id.toolbox_random_password_click -> ToolboxRandomPasswordActivity::class.java
            R.id.toolbox_speed_text_click -> ToolboxSpeedTestActivity::class.java
            R.id.toolbox_wallpaper_saving_click -> ToolboxWallpaperSavingActivity::class.java
            else -> return
        }
        // The Intent names the target class explicitly, so exactly that screen is opened, with the
        // host activity as its context.
        startActivity(Intent(activity, target))
    }
}
