/*
 * Collects free-text problem feedback and sends it through ApiClient. initData copies the back
 * button, input and submit button from the binding into fields. initView makes this activity their
 * click listener, and onClick branches on the clicked view's id. A submit with text calls
 * submitFeedback and subscribes with a success handler and an error handler. Only a reply whose
 * returnStatus is 200 shows a toast and closes the screen.
 */
package com.ralvaria.colostrorrhea.page.fragment.homesettingactivity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.ApiClient
import unnamed.SettingProblemfeedbackActivityBinding

class SettingProblemFeedbackActivity :BaseActivity() {
    private var binding:SettingProblemfeedbackActivityBinding?=null
    private var backButton:ImageView?=null
    private var feedbackInput:EditText?=null
    private var submitButton:TextView?=null

    override fun getLayoutId(): Int {
        return R.layout.setting_problemfeedback_activity
    }

    override fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding as SettingProblemfeedbackActivityBinding?
    }

    override fun initView() {
        backButton?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
    }

    override fun initListener() {

    }

    override fun initData() {
        backButton=binding?.backButton
        feedbackInput=binding?.feedbackInput
        submitButton=binding?.submitButton
    }

    @SuppressLint("CheckResult")
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.feedbackBackButton->{
                closeActivity()
            }
            R.id.submitButton->{
                val feedback = feedbackInput?.text.toString()
                // TextUtils.isEmpty rejects only the zero-length string, and the text is not
                // trimmed, so input of three spaces counts as feedback and is sent.
                if(!TextUtils.isEmpty(feedback)){
                    ApiClient.getInstance().submitFeedback(feedback).subscribe({
                        // Any other returnStatus is ignored: no toast appears and the screen stays
                        // open.
                        if(it.returnStatus==200){
                            Toast.makeText(this, "Submitted successfully", Toast.LENGTH_SHORT).show()
                            closeActivity()
                        }
                    }, {
                        // The error handler only shows a toast, so the input is kept for another
                        // try.
                        Toast.makeText(this, "Feedback failure", Toast.LENGTH_SHORT).show()
                    })
                }else{
                    Toast.makeText(this, "Please input feedback", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
