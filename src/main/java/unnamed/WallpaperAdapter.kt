/*
 * RecyclerView adapter over a list of wallpaper resource ids. onCreateViewHolder inflates one
 * wallpaper_saving_layout tile. onBindViewHolder loads the id at that position into the tile's
 * image with Glide and sets a click handler. getItemCount is the list size.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralvaria.colostrorrhea.R

/**
 * Wallpaper grid: one tile per drawable resource id; a tap hands the tile's position to the
 * listener.
 */
class WallpaperAdapter(private val wallpaperIds: List<Int>, private val context: Context) :
    RecyclerView.Adapter<WallpaperAdapter.Holder>() {

    interface OnWallpaperClickListener {
        fun onWallpaperClick(position: Int)
    }

    /**
     * The listener is null until set, so taps do nothing until then; each later call replaces the
     * previous listener.
     */
    private var listener: OnWallpaperClickListener? = null

    fun setOnWallpaperClickListener(listener: OnWallpaperClickListener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This is nullable because the tile may have no R.id.image, in which case binding skips
         * the image load.
         */
        val image: ImageView? = view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.wallpaper_saving_layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image?.let { Glide.with(context).load(wallpaperIds[position]).into(it) }
        // adapterPosition is read at tap time rather than captured at bind time, so a tile that
        // has moved reports its current position; it is RecyclerView.NO_POSITION (-1) if the item
        // is gone.
        holder.itemView.setOnClickListener { listener?.onWallpaperClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = wallpaperIds.size
}
