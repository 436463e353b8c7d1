package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import com.ralvaria.colostrorrhea.R

/**
 * Spinner shown while the node list is fetched; the screen dismisses it when the request ends.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
        // Back does not close it; only a dismiss() call from code does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
