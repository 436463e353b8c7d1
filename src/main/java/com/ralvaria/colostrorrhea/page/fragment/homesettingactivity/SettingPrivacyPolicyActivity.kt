/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, plus a back button. initData
 * copies the back button and WebView from the binding into fields and starts the page load.
 * initView registers this activity as the back button's listener, and onClick closes the screen.
 */
package com.ralvaria.colostrorrhea.page.fragment.homesettingactivity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.SettingPrivacyPolicyActivityBinding

class SettingPrivacyPolicyActivity :BaseActivity() {
    private var binding:SettingPrivacyPolicyActivityBinding?=null
    private var backButton:ImageView? = null
    private var webView:WebView? = null
    override fun getLayoutId(): Int {
        return R.layout.setting_privacy_policy_activity
    }
    override fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding as SettingPrivacyPolicyActivityBinding?
    }
    override fun initView() {
        backButton?.setOnClickListener(this)
    }

    override fun initListener() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        backButton=binding?.backButton
        webView=binding?.webView
        webView?.settings?.javaScriptEnabled = true
        webView?.loadUrl("https://app.policyhost.example/privacyPolicy.html")
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which never equals the backButton id, so nothing happens.
        if(view?.id==R.id.backButton){
            closeActivity()
        }
    }
}
