/*
 * Settings tab fragment that inflates setting_layout_fragment and opens the about, privacy policy
 * or problem feedback screen for whichever of its three entry views is tapped. onViewCreated
 * registers the fragment itself as the click listener on each entry. onClick then maps the tapped
 * view's id to an activity class and starts that activity from the host.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.homesettingactivity.SettingAboutActivity
import com.ralvaria.colostrorrhea.page.fragment.homesettingactivity.SettingPrivacyPolicyActivity
import com.ralvaria.colostrorrhea.page.fragment.homesettingactivity.SettingProblemFeedbackActivity

/**
 * Settings tab: entries to about, the privacy policy page and feedback.
 */
class SettingsFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_layout_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With ?., an entry whose id isn't in the inflated layout gets no listener instead of
        // throwing.
        view.findViewById<View>(R.id.setting_about_click)?.setOnClickListener(this)
        view.findViewById<View>(R.id.setting_privacy_policy_click)?.setOnClickListener(this)
        view.findViewById<View>(R.id.setting_problem_feedback_click)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an id with no branch returns before any Intent is built.
        val target = when (v?.id) {
            R.id.setting_about_click -> SettingAboutActivity::class.java
            R.id.setting_privacy_policy_click -> SettingPrivacyPolicyActivity::class.java
            R.id.setting_problem_feedback_click -> SettingProblemFeedbackActivity::class.java
            else -> return
        }
        startActivity(Intent(activity, target))
    }
}
