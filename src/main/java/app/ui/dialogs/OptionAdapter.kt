/*
 * Binds InputEntry labels into OptionViewHolder rows and tags each row with its position. It keeps
 * no selection state and sets no click listeners, so choosing an item is left to whoever owns the
 * list.
 */
package app.ui.dialogs

import models.InputEntry
import databinding.OptionItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not refresh the rows. The caller must also call
     * notifyDataSetChanged, as PickerDialog.setItems does.
     */
    var items: ArrayList<InputEntry> = ArrayList()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OptionViewHolder rows.
        val viewHolder = holder as OptionViewHolder
        val entry = items[position]
        val binding = viewHolder.binding
        binding.labelTv.text = entry.label
        // the position is kept on the row so it can be read back later
        binding.root.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

}
