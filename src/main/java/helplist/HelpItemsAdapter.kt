/*
 * Binds each help row from a shared Source. The title and first child come from the HelpEntry at
 * that position, and the Source's expanded set decides whether the child shows. Tapping a row
 * toggles that set and rebinds the row.
 */
package helplist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.bravovik.remoteforvizio.R
import helpitems.HelpEntry

/** The help list: a tap on a row expands it to its child, whose action goes to the listener. */
class HelpItemsAdapter(val source: Source, var listener: Any?) : RecyclerView.Adapter<HelpItemsAdapter.Holder>() {

    /** The help rows and which of them are expanded. */
    class Source(val items: ArrayList<Any>) {
        /**
         * Expanded rows are kept by position, so these marks stay right only while the items keep
         * their order.
         */
        val expanded = HashSet<Int>()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = source.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_help, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = source.items[position] as HelpEntry
        // first() throws on an entry with no items, so every HelpEntry here needs at least one
        // child.
        val child = entry.items.first()
        val view = holder.itemView
        ViewCompat.requireViewById<TextView>(view, R.id.helpTitle).text = entry.title
        ViewCompat.requireViewById<View>(view, R.id.helpChild).visibility =
            if (position in source.expanded) View.VISIBLE else View.GONE
        ViewCompat.requireViewById<TextView>(view, R.id.helpDescription).text = child.text
        val action = ViewCompat.requireViewById<TextView>(view, R.id.helpAction)
        action.text = child.actionText
        action.tag = position
        action.setOnClickListener(ClickHandler(this, 13))
        view.setOnClickListener {
            // The position is read at tap time rather than taken from bind time, so a row that has
            // moved toggles its current slot.
            val pos = holder.bindingAdapterPosition
            // remove returns false when the row was collapsed, so this one line toggles: tapping
            // row 2 twice adds 2, then removes it.
            if (!source.expanded.remove(pos)) source.expanded.add(pos)
            notifyItemChanged(pos)
        }
    }
}
