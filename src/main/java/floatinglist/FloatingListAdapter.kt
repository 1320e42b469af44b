/*
 * Renders a growing list of top-bar menu entries. addItem appends one and notifies its insertion;
 * each bind fills the title, selection state, red dot and icon; and a click hands the entry's item
 * to selectionListener. items grows only through addItem, so editing it directly needs a matching
 * notify call.
 */
package floatinglist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforvizio.R
import bindings.child
import com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import topbarmenu.TopBarListStyle
import topbarmenu.TopBarMenuItem

/** Told which row of the floating list was picked. */
interface SelectionListener {
    fun onItemSelected(item: TopBarMenuItem)
}

/** Rows of the top bar's floating list: title, optional icon, a mark when selected, a red dot for unseen updates. */
class FloatingListAdapter(val style: TopBarListStyle, val list: FloatingRecycleView) : RecyclerView.Adapter<FloatingListAdapter.Row>() {
    /**
     * Entries are immutable, so selected and hasUnseenUpdates stay as they were when the entry was
     * added.
     */
    class Entry(val item: TopBarMenuItem, val selected: Boolean, val hasUnseenUpdates: Boolean)
    class Row(view: View) : RecyclerView.ViewHolder(view)

    val items = ArrayList<Entry>()
    var selectionListener: SelectionListener? = null

    fun addItem(item: TopBarMenuItem, selected: Boolean, hasUnseenUpdates: Boolean = false) {
        items.add(Entry(item, selected, hasUnseenUpdates))
        notifyItemInserted(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.floating_list_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val entry = items[position]
        val view = holder.itemView
        view.child<TextView>(R.id.title).text = entry.item.title
        view.isSelected = entry.selected
        view.child<View>(R.id.redDot).visibility = if (entry.hasUnseenUpdates) View.VISIBLE else View.GONE
        view.child<ImageView>(R.id.icon).apply {
            // Visibility is set both ways on every bind, so a recycled row does not keep another
            // entry's icon state.
            visibility = if (entry.item.icon == null) View.GONE else View.VISIBLE
            entry.item.icon?.let { setImageResource(it) }
        }
        // The click uses the entry captured at bind time, and with no listener set the tap does
        // nothing.
        view.setOnClickListener { selectionListener?.onItemSelected(entry.item) }
    }

    override fun getItemCount() = items.size
}
