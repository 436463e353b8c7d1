/*
 * Shows the privacy policy text with an agree button and an exit button. Agree goes through an
 * interstitial ad first. When the ad callback reports the ad closed, acceptance is recorded and
 * the home screen opens. Exit only closes this screen and leaves acceptance unset.
 */
package com.ralvaria.colostrorrhea.page.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.HomePageActivity
import unnamed.AdCallback
import unnamed.AdInsertManager
import unnamed.AdPosition
import unnamed.CacheCipher
import unnamed.CarnivalPrivacyPolicyActivityBinding

class CarnivalPrivacyPolicyActivity : BaseActivity(){
    private var binding: CarnivalPrivacyPolicyActivityBinding?=null
    override fun getLayoutId(): Int  = R.layout.carnival_privacy_policy_activity

    override fun setBinding(mBinding: ViewDataBinding?) {
        binding = mBinding as CarnivalPrivacyPolicyActivityBinding
    }

    private var privacyText:TextView?=null
    private var agreeButton:TextView?=null
    private var exitButton:ImageView?= null
    override fun initData() {
        privacyText = binding?.privacyText
        // ScrollingMovementMethod lets the TextView scroll a policy that is taller than the view.
        privacyText?.movementMethod = ScrollingMovementMethod.getInstance()
        agreeButton = binding?.agreeButton
        exitButton = binding?.exitButton
    }

    override fun initListener() {

    }

    override fun initView() {
        agreeButton?.setOnClickListener(this)
        exitButton?.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        // Only agree and exit are handled. Clicks from other views are ignored.
        if (id == R.id.agreeButton){
            showAdThenAccept()
        } else if (id == R.id.exitButton){
            closeActivity()
        }
    }

    /**
     * Acceptance happens only once the ad is closed; an ad that fails or is missing is reported
     * as closed with false, so acceptance still follows.
     */
    private fun showAdThenAccept() {
        // 通过展示广告来过度
        AdInsertManager.tryShowAd(this@CarnivalPrivacyPolicyActivity,
            AdPosition.ADV_START_INSERT.getId(),
            object : AdCallback {
                override fun onAdClosed(shown: Boolean) {
                    acceptPolicyAndContinue(shown)
                }

                override fun waitsForLoad(): Boolean {
                    return false
                }

                override fun onAdLoading() {

                }
            })
    }

    /**
     * The flag is stored before the home screen starts. From then on, the splash screen's check of
     * CacheCipher.isPrivacyAccepted leads to the home screen.
     */
    private fun acceptPolicyAndContinue(shown: Boolean) {
        CacheCipher.setPrivacyAccepted(true)

        AdInsertManager.destroyAds()
        val intent = Intent(this, HomePageActivity::class.java)
        startActivity(intent)

        closeActivity()
    }
}
