package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvaria.colostrorrhea.R

/**
 * Asks before the node list is fetched and tested; start dismisses and notifies the listener,
 * back only dismisses.
 */
class NodeTestDialog(context: Context) : Dialog(context, R.style.Utools_Dialog) {
    private var confirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    init {
        setContentView(R.layout.speed_test_dialog)
        // Reassigning the attributes makes the window apply them. With no window nothing changes.
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<View>(R.id.speed_test_click)?.setOnClickListener {
            // Dismissed before notifying, so whatever the listener opens is not covered by this
            // dialog. With no listener set it only dismisses.
            dismiss()
            confirmListener?.onConfirm()
        }
    }
}
