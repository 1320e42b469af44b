/*
 * Shows a list of strip entries in a RecyclerView and picks a layout for each entry by its class.
 * getItemViewType hands back the position as the view type. onCreateViewHolder reads the entry at
 * that index to choose and inflate a binding. bindStripItem then fills that binding from the same
 * position. Every row shares one click listener.
 */
package strip.ui

import com.bravovik.remoteforvizio.R
import databinding.HeaderStripBinding
import databinding.ImageLabelStripBinding
import databinding.ImageStripBinding
import databinding.LabelStripBinding
import databinding.PlaceholderStripBinding
import app.ui.click.ClickHandler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

open class StripAdapter(
    val onItemClick: ((StripEntry, Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions in this list serve as view types and as root view tags, so the order of items
     * decides both.
     */
    var items = arrayListOf<StripEntry>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StripViewHolder {
        // viewType is the position, so this picks the entry directly; entries of any other class
        // throw.
        val v = items[viewType]
        val holder = when (v) {
            is DeviceViewModel -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.image_strip, parent, false)
                StripViewHolder(ImageStripBinding.bind(view))
            }
            is LabelStripItem -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.label_strip, parent, false)
                StripViewHolder(LabelStripBinding.bind(view))
            }
            is PlaceholderStripItem -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.placeholder_strip, parent, false)
                StripViewHolder(PlaceholderStripBinding.bind(view))
            }
            is ImageLabelStripItem -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.image_label_strip, parent, false)
                StripViewHolder(ImageLabelStripBinding.bind(view))
            }
            else -> throw RuntimeException("What is dis strip item??: $v")
        }
        return holder
    }
    /**
     * Each branch stores the position in the root view's tag and attaches the shared clickListener
     * before filling the view.
     */
    fun bindStripItem(holder: StripViewHolder, position: Int) {
        val b = holder.binding
        when (b) {
            is ImageStripBinding -> {
                b.root.tag = position
                b.root.setOnClickListener(clickListener)
                // The binding type came from the entry at this same index in onCreateViewHolder,
                // so the cast holds only while that slot keeps the same entry class.
                val item = items[position] as DeviceViewModel
                Glide.with(b.root.context)
                    .load(item.image).into(b.image)
            }
            is LabelStripBinding -> {
                b.root.tag = position
                b.root.setOnClickListener(clickListener)
                val item = items[position] as LabelStripItem
                b.text.text = item.title
            }
            is PlaceholderStripBinding -> {
                b.root.tag = position
                b.root.setOnClickListener(clickListener)
                // Placeholders bind no data; the cast only checks the entry's class.
                val item = items[position] as PlaceholderStripItem
            }
            is HeaderStripBinding -> {
                b.root.tag = position
                b.root.setOnClickListener(clickListener)
                // No entry type maps to a header, so the cast always fails
                throw ClassCastException()
            }
            is ImageLabelStripBinding -> {
                b.root.tag = position
                b.root.setOnClickListener(clickListener)
                val item = items[position] as ImageLabelStripItem
                b.text.text = item.title
                Glide.with(b.root.context)
                    .load(item.image).into(b.image)
            }
            else -> {
                b.root.tag = position
                b.root.setOnClickListener(clickListener)
                throw RuntimeException("What is dis binding??")
            }
        }
    }

    /**
     * One listener instance is shared by all rows, which differ only by the tag set on each root
     * view.
     */
    val clickListener = ClickHandler(this, 6)

    final override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which always builds a StripViewHolder.
        bindStripItem(holder_ as StripViewHolder, position)
    }

    final override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Each position gets its own view type. For example, position 3 yields type 3, and
     * onCreateViewHolder then reads items[3].
     */
    final override fun getItemViewType(position: Int): Int = position

}
