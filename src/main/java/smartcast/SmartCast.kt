package smartcast

import androidx.recyclerview.widget.RecyclerView
import models.InputEntry

/** SmartCast devices the user can add to the strip. */
abstract class SmartCastDevicesAdapter(val items: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: Any? = null
}

/** The SmartCast strip's entries. */
abstract class SmartCastStripAdapter(val items: MutableList<InputEntry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: Any? = null
}

/** The SmartCast strip: expands and collapses, and hears which entry is picked. */
class SmartCastStripController(val stripAdapter: SmartCastStripAdapter) {
    var isAnimating = false
    var isExpanded = false
    var onSelected: ((InputEntry, String) -> Unit)? = null

    fun onItemSelected(item: InputEntry, viewHolderPos: String) {
        onSelected?.invoke(item, viewHolderPos)
    }

    fun collapse() {
        isExpanded = false
    }

    fun expand() {
        isExpanded = true
    }
}
