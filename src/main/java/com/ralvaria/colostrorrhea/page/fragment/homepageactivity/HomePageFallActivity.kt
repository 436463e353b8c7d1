/*
 * An error page with three actions: go back, open the server selection page, or confirm.
 * setBinding stores the typed binding, initData copies three of its views into fields, and
 * initView attaches this activity as their click listener. onClick then routes each tap by view
 * id. initView needs initData to have run first, because the safe calls skip any field that is
 * still null, and those views would then get no listener.
 */
package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.BaseActivity
import com.ralvaria.colostrorrhea.R
import unnamed.ConnectErrorActivityBinding

class HomePageFallActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.connect_error_activity
    }

    override fun initData() {
        backIcon = viewBinding?.coverImage
        selectButton = viewBinding?.selectText
        confirmButton = viewBinding?.confirmText
    }

    override fun initListener() {

    }

    /**
     * The cast throws if the binding is null or of another type, so this page only works with the
     * connect_error_activity layout.
     */
    override fun setBinding(binding: ViewDataBinding?) {
        this.viewBinding = binding as ConnectErrorActivityBinding
    }

    override fun initView() {
        backIcon?.setOnClickListener(this)
        selectButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back listener is set on coverImage, which the binding reads from error_back.
            R.id.error_back ->  // 返回按钮
                closeActivity()

            // The selection page is pushed on top without closing this one, so going back from it
            // returns here.
            R.id.select_text ->  // 重新选择服务器
                startActivity(
                    Intent(
                        this,
                        HomePageSelectActivity::class.java
                    )
                )

            // The result is set before closing so the caller receives RESULT_OK, while the back
            // branch sets no result here.
            R.id.confirm_text -> {
                // 确认
                setResult(RESULT_OK)
                closeActivity()
            }
        }
    }

    /**
     * These fields are public and are filled only in initData.
     */
    var backIcon: ImageView? = null

    var selectButton: TextView? = null

    var confirmButton: TextView? = null

    private var viewBinding: ConnectErrorActivityBinding? = null
}
