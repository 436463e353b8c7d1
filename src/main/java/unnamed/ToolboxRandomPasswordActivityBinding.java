/*
 * Data-binding holder for toolbox_random_password_activity that looks up, once, every view the
 * random password screen reads: four character-set check boxes, a length field, the result text
 * and the close, copy and generate buttons.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvaria.colostrorrhea.R;

/** Binding of layout toolbox_random_password_activity: its root view and the views its screen reads. */
public class ToolboxRandomPasswordActivityBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final CheckBox uppercaseBox;
    public final CheckBox lowercaseBox;
    public final CheckBox digitsBox;
    public final CheckBox symbolsBox;
    public final EditText lengthInput;
    public final TextView passwordText;
    public final TextView copyButton;
    public final TextView generateButton;

    public ToolboxRandomPasswordActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.close_button);
        this.uppercaseBox = root.findViewById(R.id.uppercase_box);
        this.lowercaseBox = root.findViewById(R.id.lowercase_box);
        this.digitsBox = root.findViewById(R.id.digits_box);
        this.symbolsBox = root.findViewById(R.id.symbols_box);
        // The length is typed into edit_password; in the screens test a length of 12 with only
        // digits checked gives a 12-digit password, while 5 is refused with a "6-16" toast.
        this.lengthInput = root.findViewById(R.id.edit_password);
        // generate_result shows the generated password, and the copy button puts that same text on
        // the clipboard.
        this.passwordText = root.findViewById(R.id.generate_result);
        this.copyButton = root.findViewById(R.id.copy_button);
        this.generateButton = root.findViewById(R.id.generate_button);
    }
}
