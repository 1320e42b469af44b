package actions

import android.view.View
import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import strip.ui.PlaceholderStripItem

/** Touch actions: 0, the strip's edit button, starts its edit mode; 1, a close badge, removes the badge's item. */
class TouchAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as TopStripView).enterEditMode()
            1 -> {
                val strip = target as TopStripView
                // The badge's cell is tagged with its position; the items after it move up and an
                // empty slot fills the end.
                val position = (strip.closeTouchListener.touchedView?.parent as? View)?.tag as? Int ?: return
                strip.listAdapter.items.removeAt(position)
                strip.listAdapter.items.add(PlaceholderStripItem())
                strip.listAdapter.notifyDataSetChanged()
            }
        }
    }
}
