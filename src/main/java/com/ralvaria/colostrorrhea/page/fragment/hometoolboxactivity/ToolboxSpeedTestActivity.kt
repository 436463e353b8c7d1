/*
 * Shows a looping speed-test animation with a three-second countdown, then hands off to an ad and
 * the result screen. initWidgets takes the views from the binding and starts a CountDownTimer
 * whose ticks write the remaining seconds into tvCountdown. initData attaches the animated
 * drawable to the image view. When the timer finishes, it asks AdInsertManager to show the
 * speed-test insert with ToolboxSpeedTestFinishCallback. onDestroy stops and releases the drawable
 * and cancels the timer.
 */
package com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.AdInsertManager
import unnamed.AdPosition
import unnamed.LoopDrawable
import unnamed.SpeedTestActivityBinding

class ToolboxSpeedTestActivity : BaseActivity() {
    var speedTestBinding: SpeedTestActivityBinding? = null
    var backButton: ImageView? = null
    var speedTestImage: ImageView? = null
    /**
     * Assigned only in initData, so reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animationAsset: AssetStreamLoader
    var animationDrawable: LoopDrawable? = null
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.speed_test_activity
    }

    override fun setBinding(viewDataBinding: ViewDataBinding?) {
        // The cast to a non-null type throws if the binding is null or of another type, so the
        // layout from getLayoutId must inflate to SpeedTestActivityBinding.
        speedTestBinding = viewDataBinding as SpeedTestActivityBinding
    }

    override fun initView() {
    }

    // Runs right after setBinding, so initData finds the views assigned.
    override fun initWidgets() {
        backButton = speedTestBinding?.ivBack
        speedTestImage = speedTestBinding?.ivSpeedTest
        // A 3000 ms total with a 1000 ms interval; integer division truncates, so a tick at 2999
        // ms shows "2s......" rather than 3.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The label stays blank if the binding was never set.
                speedTestBinding?.tvCountdown?.text =
                    "${millisUntilFinished / 1000}s......"
            }

            override fun onFinish() {
                // The next screen opens only from the callback's onAdClosed, so navigation depends
                // on the ad manager calling it.
                AdInsertManager.tryShowAd(
                    this@ToolboxSpeedTestActivity,
                    AdPosition.ADV_SPEED_TEST_INSERT.getId(),
                    ToolboxSpeedTestFinishCallback(this@ToolboxSpeedTestActivity)
                )
            }
        }
        countDownTimer?.start()
    }

    override fun initData() {
        // The drawable is built and attached before start is called, and it is released again in
        // onDestroy.
        animationAsset = AssetStreamLoader(this, "speed_test.png")
        animationDrawable = LoopDrawable(animationAsset)
        speedTestImage?.setImageDrawable(animationDrawable)
        animationDrawable?.setAutoPlay(false)
        animationDrawable?.setLoopLimit(-1)
        animationDrawable?.start()
    }

    override fun initListener() {
        backButton?.setOnClickListener(this)
    }

    /**
     * Views with any other id fall through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // back button
            R.id.speed_test_back -> {
                closeActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        animationDrawable?.stop()
        animationDrawable?.release()

        // Cancelling stops further timer callbacks, so onFinish cannot show the ad or open the
        // result screen after this screen is destroyed.
        countDownTimer?.cancel()
    }
}
