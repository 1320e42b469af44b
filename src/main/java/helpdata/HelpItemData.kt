package helpdata

import com.bravovik.remoteforvizio.help.objs.ExpandedHelpItem
import helpitems.HelpEntry

/** A help row made by the app itself, such as "Contact support" (action type 1). */
class HelpItemData(val itemTitle: String, val description: String, val actionType: Int, val actionText: String) : HelpEntry {
    override var title: String? = null
    override var items: List<ExpandedHelpItem> = emptyList()
}
