/*
 * Shows three tab icons above one fragment container, and only one of three fragments is visible
 * at a time. initData copies the bound views into fields, initView makes the activity the click
 * listener for the icons, and initListener opens the first tab. selectTab is the only path that
 * changes the visible tab, whether from startup, a tap or a "choose" intent extra. Each fragment
 * is created on its first selection and is then detached and reattached, never recreated, so the
 * three nullable fragment fields decide between add and attach.
 */
package com.ralvaria.colostrorrhea.page

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.HomePageActivityBinding
import unnamed.HomePageFragment
import unnamed.SettingsFragment
import unnamed.ToolboxFragment

/**
 * 主页
 */

class HomePageActivity : BaseActivity() {
    /**
     * Set by setBinding. The cast allows null, and if null arrives, every view field below also
     * stays null.
     */
    private var binding:HomePageActivityBinding?=null

    override fun getLayoutId(): Int  = R.layout.home_page_activity

    override fun setBinding(mBinding: ViewDataBinding?) {
        binding = mBinding as HomePageActivityBinding?
    }

    /**
     * Filled by initData. initView needs these set first, because when a field is null its ?. call
     * registers no listener.
     */
    private var firstTabIcon:ImageView?=null
    private var secondTabIcon:ImageView?=null
    private var thirdTabIcon:ImageView?=null
    private var contents:FrameLayout?=null

    // 持有 Fragment 实例
    private var homeFragment: HomePageFragment? = null
    private var toolboxFragment: ToolboxFragment? = null
    private var settingsFragment: SettingsFragment? = null

    override fun initData() {
        firstTabIcon = binding?.firstTabIcon
        secondTabIcon = binding?.secondTabIcon
        thirdTabIcon = binding?.thirdTabIcon
        contents = binding?.fragmentContainer
    }


    /**
     * Index 1, 2 or 3 picks the home, toolbox or settings tab. Any other value only detaches the
     * held fragments and commits, which leaves the container empty. Each case sets all three icon
     * images, for example index 2 sets tab3, tab4 and tab7, so no image from an earlier tab is
     * left behind.
     */
    private fun selectTab(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        // Every held fragment is detached first, so the tab picked below is the only one added or
        // attached in this transaction.
        detachFragments(ft)

        when (index) {
            1 -> {
                firstTabIcon?.setImageResource(R.mipmap.tab2)
                secondTabIcon?.setImageResource(R.mipmap.tab5)
                thirdTabIcon?.setImageResource(R.mipmap.tab7)

                // 如果 Fragment 实例为空，则创建新的实例
                if (homeFragment == null) {
                    // The field is assigned before add, so a later selection takes the attach
                    // branch and does not add a second instance.
                    homeFragment = HomePageFragment()
                    ft.add(R.id.fragment_container, homeFragment!!)
                } else {
                    ft.attach(homeFragment!!)
                }
            }

            2 -> {
                firstTabIcon?.setImageResource(R.mipmap.tab3)
                secondTabIcon?.setImageResource(R.mipmap.tab4)
                thirdTabIcon?.setImageResource(R.mipmap.tab7)

                if (toolboxFragment == null) {
                    toolboxFragment = ToolboxFragment()
                    ft.add(R.id.fragment_container, toolboxFragment!!)
                } else {
                    ft.attach(toolboxFragment!!)
                }
            }

            3 -> {
                firstTabIcon?.setImageResource(R.mipmap.tab3)
                secondTabIcon?.setImageResource(R.mipmap.tab5)
                thirdTabIcon?.setImageResource(R.mipmap.tab6)

                if (settingsFragment == null) {
                    settingsFragment = SettingsFragment()
                    ft.add(R.id.fragment_container, settingsFragment!!)
                } else {
                    ft.attach(settingsFragment!!)
                }
            }
        }
        // commit schedules the transaction and does not run it at once. It is reached on every
        // path, including an unknown index.
        ft.commit()
    }

    /**
     * Only fragments that already exist are detached. A null field is skipped, so on the first
     * call nothing is detached.
     */
    private fun detachFragments(ft: FragmentTransaction) {
        homeFragment?.let { ft.detach(it) }
        toolboxFragment?.let { ft.detach(it) }
        settingsFragment?.let { ft.detach(it) }
    }


    override fun initListener() {
        // Startup always shows the home tab.
        selectTab(1)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only an intent with choose set to true switches to the home tab. A missing extra reads
        // as false and keeps the current tab.
        if (intent?.getBooleanExtra("choose", false) == true) {
            selectTab(1)
        }
    }

    override fun initView() {
        firstTabIcon?.setOnClickListener(this)
        secondTabIcon?.setOnClickListener(this)
        thirdTabIcon?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v== null) return
        val id = v.id
        // Only the three tab icons are handled. Clicks from any other view do nothing.
        if (id== R.id.firstTabIcon){
            selectTab(1)
        }  else if(id== R.id.secondTabIcon){
            selectTab(2)
        }  else if(id == R.id.thirdTabIcon){
            selectTab(3)
        }
    }

    /**
     * A back key ACTION_DOWN is always consumed here, whether or not the home fragment exists, so
     * the superclass never sees it. Other keys and actions go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN){
            if (keyCode== KeyEvent.KEYCODE_BACK){
                homeFragment?.onBackPressedExit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
