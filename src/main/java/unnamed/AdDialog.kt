package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvaria.colostrorrhea.R

/**
 * Asks before a node-list fetch that drops the connection; confirm dismisses and notifies the
 * listener, cancel only dismisses.
 */
class AdDialog(context: Context) : Dialog(context, R.style.Utools_Dialog) {
    private var confirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.main_connected_layout)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<View>(R.id.connected_confirm)?.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        findViewById<View>(R.id.connected_cancel)?.setOnClickListener { dismiss() }
    }
}
