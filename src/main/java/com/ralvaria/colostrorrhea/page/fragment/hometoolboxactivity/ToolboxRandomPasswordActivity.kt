/*
 * Builds a random password from chosen character classes and a typed length, and lets the user
 * copy it to the clipboard. initData copies the views out of the binding and starts with both the
 * generate and copy buttons disabled. initListener adds a text watcher to the length field and a
 * checked-change listener to the four boxes, and both keep one rule: generate is enabled only when
 * the length field is non-empty and at least one class is ticked. A generate click checks the
 * length range, asks PasswordGenerator for a password using the four flags, and only then enables
 * copy, which puts the shown text on the clipboard.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.PasswordGenerator
import unnamed.ToolboxRandomPasswordActivityBinding

//Randomly generate password
class ToolboxRandomPasswordActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    private var closeButton: ImageView? = null
    private var uppercaseCheckBox: CheckBox? = null  //uppercase letters
    private var lowercaseCheckBox: CheckBox? = null
    private var digitsCheckBox: CheckBox? = null  //Numbers
    private var symbolsCheckBox: CheckBox? = null  //symbols
    /**
     * Length as typed text, capped at two characters by the filter set in initListener.
     */
    private var lengthInput: EditText? = null  //password length
    private var passwordText: TextView? = null  //Showing password
    /**
     * Stays disabled until the first password is generated.
     */
    private var copyButton: TextView? = null  //copy
    /**
     * Enabled only while the length field is non-empty and at least one character class is ticked.
     */
    private var generateButton: TextView? = null  //Start generating
    /**
     * Fetched once in initListener and reused by every copy click.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * The four flags mirror the check boxes and are written only in onCheckedChanged. They are
     * what gets passed to the generator, so a box change reaches the password only through that
     * listener.
     */
    private var uppercaseEnabled: Boolean = false//Whether uppercase letters are used
    private var lowercaseEnabled: Boolean = false//Whether lowercase letters are used
    private var symbolsEnabled: Boolean = false//Whether symbols are used
    private var digitsEnabled: Boolean = false//Whether numbers are used

    /**
     * Set by setBinding; initData reads every view field from it, so each view stays null until it
     * has been set.
     */
    private var binding: ToolboxRandomPasswordActivityBinding? = null

    override fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding as ToolboxRandomPasswordActivityBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.toolbox_random_password_activity
    }

    /**
     * Makes this activity the click handler for all three buttons; onClick tells them apart by
     * view id.
     */
    override fun initView() {
        closeButton?.setOnClickListener(this)
        copyButton?.setOnClickListener(this)
        generateButton?.setOnClickListener(this)
    }

    /**
     * Both buttons start disabled: generate waits for a length and a class, and copy waits for a
     * first password.
     */
    override fun initData() {
        closeButton = binding?.closeButton
        uppercaseCheckBox = binding?.uppercaseBox
        lowercaseCheckBox = binding?.lowercaseBox
        digitsCheckBox = binding?.digitsBox
        symbolsCheckBox = binding?.symbolsBox
        lengthInput = binding?.lengthInput
        passwordText = binding?.passwordText
        copyButton = binding?.copyButton
        generateButton = binding?.generateButton
        generateButton?.setEnabled(false)//Disable
        copyButton?.setEnabled(false)//Disable
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        // The label lists the symbol characters; the backslash before the dollar sign stops Kotlin
        // from reading a string template.
        symbolsCheckBox?.setText("()`!@#\$%^&*_-+=|{}[]:;'<>,.?")//show the symbols that may be used
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //Limit the length input to 2 characters
        val filters = arrayOf(InputFilter.LengthFilter(2))
        //Monitoring event for EditText
        lengthInput?.addTextChangedListener(object : TextWatcher {
            //monitor before change
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            //monitor change

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            //monitor after change
            override fun afterTextChanged(editable: Editable?) {
                // Reads the boxes' isChecked directly instead of the flags, which gives the same
                // answer while the flags track the boxes. For example, length "8" with only digits
                // ticked enables generate, and clearing the field disables it whatever is ticked.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (uppercaseCheckBox?.isChecked() == true || lowercaseCheckBox?.isChecked() == true || digitsCheckBox?.isChecked() == true || symbolsCheckBox?.isChecked() == true) {
                        generateButton?.setEnabled(true)//allow
                        generateButton?.setBackgroundResource(R.drawable.password_choose_yes_bg)
                    } else {
                        generateButton?.setEnabled(false)//Disable
                        generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                    }
                } else {
                    generateButton?.setEnabled(false)//Disable
                    generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                }
            }
        })
        //apply the length limit
        lengthInput?.setFilters(filters)
        // From here on, each tick or untick updates its flag and re-checks the generate button.
        uppercaseCheckBox?.setOnCheckedChangeListener(this)
        lowercaseCheckBox?.setOnCheckedChangeListener(this)
        digitsCheckBox?.setOnCheckedChangeListener(this)
        symbolsCheckBox?.setOnCheckedChangeListener(this)
    }

    /**
     * Each branch stores the changed box in its flag, then applies the same rule as the text
     * watcher. For example, with only symbols ticked and length "12", unticking symbols leaves all
     * four flags false and disables generate. The return ends the when, and ids other than the
     * four boxes do nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.getId()) {
            R.id.uppercase_box -> {
                uppercaseEnabled = isChecked
                if (uppercaseEnabled || lowercaseEnabled || digitsEnabled || symbolsEnabled) {
                    if (!TextUtils.isEmpty(lengthInput?.text.toString())) {
                        generateButton?.setEnabled(true)//allow
                        generateButton?.setBackgroundResource(R.drawable.password_choose_yes_bg)
                    } else {
                        generateButton?.setEnabled(false)//Disable
                        generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                    }
                } else {
                    generateButton?.setEnabled(false)//Disable
                    generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                }
                return
            }
            R.id.lowercase_box -> {
                lowercaseEnabled = isChecked
                if (uppercaseEnabled || lowercaseEnabled || digitsEnabled || symbolsEnabled) {
                    if (!TextUtils.isEmpty(lengthInput?.text.toString())) {
                        generateButton?.setEnabled(true)//allow
                        generateButton?.setBackgroundResource(R.drawable.password_choose_yes_bg)
                    } else {
                        generateButton?.setEnabled(false)//Disable
                        generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                    }
                } else {
                    generateButton?.setEnabled(false)//Disable
                    generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                }
                return
            }
            R.id.digits_box -> {
                digitsEnabled = isChecked
                if (uppercaseEnabled || lowercaseEnabled || digitsEnabled || symbolsEnabled) {
                    if (!TextUtils.isEmpty(lengthInput?.text.toString())) {
                        generateButton?.setEnabled(true)//allow
                        generateButton?.setBackgroundResource(R.drawable.password_choose_yes_bg)
                    } else {
                        generateButton?.setEnabled(false)//Disable
                        generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                    }
                } else {
                    generateButton?.setEnabled(false)//Disable
                    generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                }
                return
            }
            R.id.symbols_box -> {
                symbolsEnabled = isChecked
                if (uppercaseEnabled || lowercaseEnabled || digitsEnabled || symbolsEnabled) {
                    if (!TextUtils.isEmpty(lengthInput?.text.toString())) {
                        generateButton?.setEnabled(true)//allow
                        generateButton?.setBackgroundResource(R.drawable.password_choose_yes_bg)
                    } else {
                        generateButton?.setEnabled(false)//Disable
                        generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                    }
                } else {
                    generateButton?.setEnabled(false)//Disable
                    generateButton?.setBackgroundResource(R.drawable.password_generate_bg)
                }
                return
            }
            else -> {
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.close_button -> //close window
                closeActivity()
            R.id.generate_button -> {
                // The field holds at most two characters because of the LengthFilter, so the
                // parsed value is at most 99, and generate is clickable only when the field is
                // non-empty.
                val length = Integer.parseInt(lengthInput?.text.toString())
                //determines whether or not it is 6 - 16
                if (6 <= length && length < 17) {

                    // The check above accepts 6 through 16 inclusive, since its upper test is
                    // length < 17. So "16" gets here, while "17" or "5" shows the toast and leaves
                    // the old password and the copy state unchanged.
                    val password = PasswordGenerator.Generator.generate(
                        length, uppercaseEnabled,
                        lowercaseEnabled, digitsEnabled,
                        symbolsEnabled
                    )
                    // Replaces any earlier password. Copy is enabled from the first success on and
                    // is never disabled again on this screen.
                    passwordText?.text = password
                    copyButton?.setEnabled(true)//allow
                    copyButton?.setBackgroundResource(R.drawable.password_choose_yes_bg)
                } else
                    Toast.makeText(this, "The password must be 6-16", Toast.LENGTH_SHORT).show()
            }
            R.id.copy_button -> {
                // Copies whatever the password view shows at click time, under the clip label
                // "Generated Password".
                val clipData = ClipData.newPlainText(
                    "Generated Password",
                    passwordText?.text.toString()
                )
                // The safe call skips the copy if the manager was never fetched, but the toast
                // below still shows.
                clipboardManager?.setPrimaryClip(clipData)
                Toast.makeText(this, "Successful replication", Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }
}
