/*
 * Shows a full-width dialog from update_browser_dialog that cannot be cancelled. The close icon
 * only dismisses it. The confirm text dismisses it, then calls the BrowserClickListener set
 * beforehand, if any.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralvaria.colostrorrhea.R

class BrowserDialog (context: Context) : Dialog(context, R.style.Utools_Dialog) {
    var closeButton: ImageView? = null
    var confirmButton: TextView? = null
    var browserClickListener: BrowserClickListener? = null

    init {
        // Runs during construction, so the views and click handlers exist as soon as the dialog is
        // created.
        initView()
    }

    interface BrowserClickListener {
        fun onBrowserClick()
    }

    fun setOnBrowserClickListener(browserClick: BrowserClickListener) {
        browserClickListener = browserClick
    }

    @SuppressLint("MissingInflatedId")
    fun initView() {
        // 设置Dialog的基本属性
        setCancelable(false)
        // With both disabled, back presses and outside taps do nothing, so only the two controls
        // close it.
        setCanceledOnTouchOutside(false)

        // 设置Dialog的布局
        setContentView(R.layout.update_browser_dialog)

        // 设置Dialog的宽高
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        // 初始化控件
        confirmButton = findViewById(R.id.confirm_button)
        closeButton = findViewById(R.id.dialog_close)

        // 设置控件的点击事件
        closeButton?.setOnClickListener { onCloseClick(it) }
        confirmButton?.setOnClickListener { onConfirmClick(it) }
    }


    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        // Dismissing first means the listener runs after the dialog starts closing. With no
        // listener, confirm only dismisses.
        dismiss()
        browserClickListener?.onBrowserClick()
    }
}
