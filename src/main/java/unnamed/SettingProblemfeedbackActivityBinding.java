/*
 * Data-binding holder for setting_problemfeedback_activity that looks up the back icon, the
 * feedback text field and the submit text once, when the binding is constructed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout setting_problemfeedback_activity: its root view and the views its screen reads. */
public class SettingProblemfeedbackActivityBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final EditText feedbackInput;
    public final TextView submitButton;

    public SettingProblemfeedbackActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The ids differ from the field names (feedbackBackButton, problem_feedback_editText,
        // submitButton), so code that finds these views by id, as the feedback test does, must use
        // the ids.
        this.backButton = root.findViewById(R.id.feedbackBackButton);
        this.feedbackInput = root.findViewById(R.id.problem_feedback_editText);
        this.submitButton = root.findViewById(R.id.submitButton);
    }
}
