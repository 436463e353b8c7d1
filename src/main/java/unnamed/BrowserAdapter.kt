/*
 * Binds each BrowserBean to one row inflated from browser_adapter_item. The row's click handler is
 * set in onBindViewHolder and calls whatever listener is set at the moment of the tap, so a
 * listener set after binding still receives clicks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.bean.BrowserBean

/**
 * Privacy browser shortcut list: icon and name of each site; a tap hands the row's position to the
 * listener.
 */
class BrowserAdapter(private val browsers: List<BrowserBean>) : RecyclerView.Adapter<BrowserAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Null until setOnItemClickListener is called; taps made before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById yields null if the row layout lacks the id; the ?. calls in
         * onBindViewHolder then skip that view.
         */
        val icon: ImageView? = view.findViewById(R.id.icon)
        val name: TextView? = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.browser_adapter_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = browsers[position]
        // icon holds a drawable resource id; when it is null the image is left as it is.
        bean.icon?.let { holder.icon?.setImageResource(it) }
        holder.name?.text = bean.name
        // The position is read when the tap happens, not at bind time, so it follows later moves;
        // it is -1 (NO_POSITION) if the row has been removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = browsers.size
}
