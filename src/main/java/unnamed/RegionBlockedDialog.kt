package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralvaria.colostrorrhea.R

/**
 * Tells the user the service is not offered in their region. It can't be dismissed; its only
 * button exits through the callback.
 */
class RegionBlockedDialog(context: Context) : Dialog(context, R.style.Utools_Dialog) {
    private var callback: Callback? = null

    interface Callback {
        fun onExit()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    init {
        // Together with the next line, neither the back key nor a tap outside closes the dialog,
        // so the exit button is the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.main_jingzhi_layout)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The dialog is dismissed before the callback runs; with no callback set, a tap only
        // closes it.
        findViewById<View>(R.id.jing_zhi_exit)?.setOnClickListener {
            dismiss()
            callback?.onExit()
        }
    }
}
