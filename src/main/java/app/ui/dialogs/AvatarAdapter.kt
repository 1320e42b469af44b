/*
 * Shows a list of InputEntry avatars in a RecyclerView. Each entry's avatar is loaded with Glide,
 * and the row at selectedPosition gets an outline. Each row stores its bound position in the root
 * view's tag. All rows share one ClickHandler built from this adapter.
 */
package app.ui.dialogs

import models.InputEntry
import databinding.AvatarItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.bumptech.glide.Glide
import com.bravovik.remoteforvizio.R
import java.util.LinkedList

class AvatarAdapter(val listener: StripViewHolder): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no row is outlined. Changing it redraws nothing by itself: rows pick up the new
     * value only when they are next bound.
     */
    var selectedPosition: Int? = null

    val clickListener = ClickHandler(this, 9)
    var items = LinkedList<InputEntry>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AvatarViewHolder rows.
        val viewHolder = holder as AvatarViewHolder
        val entry = items[position]
        if(entry.avatar != null){
            Glide.with(viewHolder.itemView)
                .load(entry.avatar)
                .into(viewHolder.binding.image)
        }else{
            // A recycled row drops the image of the entry it showed before.
            Glide.with(viewHolder.itemView).clear(viewHolder.binding.image)
        }
        viewHolder.binding.root.tag = position
        // For example, with selectedPosition 2 only the row bound at position 2 gets the drawable.
        // Every other row has its background cleared, so an outline left on a recycled row does
        // not linger.
        if(selectedPosition != null && selectedPosition == position){
            viewHolder.binding.frame.setBackgroundResource(R.drawable.selectable_transparent_drawable_item)
        }else{
            viewHolder.binding.frame.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // The same listener instance is attached to every row instead of one per row.
            root.setOnClickListener(clickListener)
        }
        return AvatarViewHolder(binding)
    }

}
