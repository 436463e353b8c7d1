/*
 * Asks the user to confirm through a full-width dialog from update_dialog that cannot be
 * cancelled. Cancel only dismisses it. Confirm dismisses it, then notifies the ConfirmListener
 * registered through setOnConfirmListener, if any.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvaria.colostrorrhea.R

class ConfirmDialog (context: Context) : Dialog(
    context,
    R.style.Utools_Dialog
) {
    var confirmButton: TextView? = null
    var cancelButton: TextView? = null

    var confirmListener: ConfirmListener? = null

    init {
        initView()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    @SuppressLint("SuspiciousIndentation")
    fun initView() {
        // 设置Dialog的基本属性
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 设置Dialog的布局
        setContentView(R.layout.update_dialog)

        // 设置Dialog的宽高
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes makes the window span the screen width and wrap its content
        // height. A null window leaves the sizing unchanged.
        window?.attributes = lp


        // 初始化控件
        confirmButton = findViewById(R.id.confirmButton)
        cancelButton = findViewById(R.id.cancelButton)

        // 设置控件的点击事件
        confirmButton?.setOnClickListener { onConfirmClick(it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }
    }


    fun onConfirmClick(view: View) {
        dismiss()
        // This is called after dismiss(), so the callback runs while the dialog is already
        // dismissing. With a null listener, confirm behaves like cancel.
        confirmListener?.onConfirm()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }
}
