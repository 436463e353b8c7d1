/*
 * RecyclerView adapter over a caller-supplied mutable list of DetailData; updateData replaces that
 * list's contents in place and redraws every row. Each row shows the English node title, the ping
 * in ms, a round flag image loaded by Glide, and a check image chosen by comparing its position
 * with MeanRepository's selected index. A tap passes the whole backing list and the row's current
 * adapter position to the one registered listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData

/**
 * Node list rows: flag, name, ping, and a mark on the selected node. A tap hands the list and the
 * row's position to the listener.
 */
class ListingAdapter(private val detailList: MutableList<DetailData>, private val context: Context) :
    RecyclerView.Adapter<ListingAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(detail: List<DetailData?>, position: Int)
    }

    /**
     * Holds a single listener; a later call replaces it, and taps before any listener is set do
     * nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(details: List<DetailData>?) {
        // Clears the very list passed to the constructor, so the caller's list changes too; a null
        // argument leaves it empty.
        detailList.clear()
        details?.let { detailList.addAll(it) }
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are nullable, so a row layout lacking one of these ids just skips that field
         * in onBindViewHolder.
         */
        val icon: ImageView? = view.findViewById(R.id.select_icon)
        val name: TextView? = view.findViewById(R.id.select_name)
        val ping: TextView? = view.findViewById(R.id.select_ping)
        val check: ImageView? = view.findViewById(R.id.select_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.home_page_select_adapter_item, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val detail = detailList[position]
        holder.name?.text = detail.nodeTitle.en
        holder.ping?.text = "${detail.pingInt}ms"
        holder.icon?.let {
            Glide.with(context).load(DeviceIdHolder.getStateIconResId(detail.likelyNameEn))
                .apply(RequestOptions().transform(CenterCrop(), CircleCrop())).into(it)
        }
        // Example: with selected index 2, only the row at position 2 gets the yes image; the mark
        // only moves when rows are bound again.
        holder.check?.setImageResource(
            if (position == MeanRepository.getSelected()) R.mipmap.home_page_select_yes else R.mipmap.home_page_select_no
        )
        // Position is read at tap time rather than captured at bind, so it stays right after
        // moves; it can be -1 while the row is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(detailList, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = detailList.size
}
