package devicedetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the device details list: a group (with [items]) or one of its entries. */
class DeviceDetailEntry(val entryId: Int, val entryType: EntryType, val itemTitle: String?, val items: List<Any?>? = null) {
    enum class EntryType { GROUP, DETAIL }
}

/** The device details list; a row's tag is "<group id>_<entry id>". */
abstract class DeviceDetailsAdapter(val groups: List<DeviceDetailEntry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: Any? = null

    /** The (group id, entry id) in the row's tag, or null when the tag is missing or malformed. */
    fun parseIds(view: View): Pair<Int, Int>? {
        val parts = (view.tag as? String)?.split("_") ?: return null
        val parentId = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val itemId = parts.getOrNull(1)?.toIntOrNull() ?: return null
        return Pair(parentId, itemId)
    }
}
