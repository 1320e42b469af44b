package helpitems

import com.bravovik.remoteforvizio.help.objs.ExpandedHelpItem

/** A row of the help list: a title that expands to its children. */
interface HelpEntry {
    val title: String?
    val items: List<ExpandedHelpItem>
}
