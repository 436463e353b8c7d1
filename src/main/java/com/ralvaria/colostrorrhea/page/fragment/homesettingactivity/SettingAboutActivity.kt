/*
 * Shows an about screen whose only behaviour is a back button that closes it. The layout id goes
 * to BaseActivity, and the binding is stored through setBinding.
 */
package com.ralvaria.colostrorrhea.page.fragment.homesettingactivity

import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.SettingAboutActivityBinding

class SettingAboutActivity :BaseActivity() {
    private var binding:SettingAboutActivityBinding?=null
    override fun getLayoutId(): Int {
        return R.layout.setting_about_activity
    }

    override fun setBinding(binding: ViewDataBinding?) {
        // Nullable cast: a null binding leaves binding null, and every later safe call becomes a
        // no-op.
        this.binding = binding as SettingAboutActivityBinding?
    }

    override fun initView() {
        // A method reference to onBackClick serves as the View.OnClickListener, so this screen
        // needs no id check in onClick.
        binding?.backButton?.setOnClickListener(::onBackClick)
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    private fun onBackClick(view: View){
        closeActivity()
    }
}
