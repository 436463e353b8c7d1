/*
 * Shows a splash screen with a rotating logo, waits two seconds, asks the ad manager for an
 * interstitial and then moves on. initData starts the animation and initView starts the timer.
 * When the timer finishes, control passes to the ad callback. goToNextScreen is the one exit: it
 * stops the timer and animation, then opens the home screen or the privacy policy screen depending
 * on the stored acceptance flag.
 */
package com.ralvaria.colostrorrhea.page.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.HomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdCallback
import unnamed.AdInsertManager
import unnamed.AdPosition
import unnamed.CacheCipher
import unnamed.CarnivalHotActivityBinding

class CarnivalHotActivity : BaseActivity() {
    private var binding: CarnivalHotActivityBinding?=null
    override fun getLayoutId(): Int  = R.layout.carnival_hot_activity

    override fun setBinding(mBinding: ViewDataBinding?) {
        binding = mBinding as CarnivalHotActivityBinding
    }

    override fun initData() {
        logoView = binding?.logoView
        // lifecycleScope ties this coroutine to the activity, so it is cancelled if the activity
        // is destroyed before it runs.
        lifecycleScope.launch {
            withContext(Dispatchers.Main){
                logoAnimation = AnimationUtils.loadAnimation(this@CarnivalHotActivity, R.anim.rotate_logo)
                logoAnimation?.interpolator = LinearInterpolator()
                logoView?.startAnimation(logoAnimation)
            }
        }
    }

    private var closeTimer: CountDownTimer?=null
    private var logoAnimation : Animation?=null
    private var logoView : ImageView?=null

    override fun initListener() {

    }

    override fun initView() {
        // The total is 2000 ms and the tick interval is 1000 ms. onTick does nothing, so only
        // onFinish matters, and it fires about two seconds after start.
        closeTimer = object :CountDownTimer(2000,1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // The next screen opens only from onAdClosed, which a failed ad also reaches
                // (with false).
                AdInsertManager.tryShowAd(this@CarnivalHotActivity, AdPosition.ADV_HOME_INSERT.getId(),
                    object : AdCallback {
                        override fun onAdClosed(shown: Boolean) {
                            goToNextScreen()
                        }

                        override fun waitsForLoad(): Boolean {
                            return false
                        }

                        override fun onAdLoading() {

                        }
                    })
            }

        }.start()
    }

    private fun goToNextScreen() {
        AdInsertManager.destroyAds()
        // Each reference is cancelled and then set to null, so a repeated call finds nothing to
        // stop.
        closeTimer?.run {
            cancel()
            closeTimer = null
        }
        logoAnimation?.run {
            cancel()
            logoView?.clearAnimation()
            logoAnimation = null
        }

        val isPolicyAccepted = CacheCipher.isPrivacyAccepted()
        // The flag is compared with true, so any other result opens the privacy policy screen.
        val intent = if (isPolicyAccepted == true) {
            Intent(this@CarnivalHotActivity, HomePageActivity::class.java)
        } else {
            Intent(this@CarnivalHotActivity, CarnivalPrivacyPolicyActivity::class.java)
        }
        startActivity(intent)

        closeActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving before the wait ends stops the timer, so no ad or next screen follows.
        closeTimer?.cancel()
    }

}
