package panel

import android.view.View
import android.widget.TextView

/** A panel whose list expands under its title. */
class ExpandablePanel(var binding: ExpandablePanelViews? = null) {

    /** Turns the expand icon over. */
    fun animateIcon(icon: View) {
        icon.animate().rotation(icon.rotation + 180f).start()
    }

    /** Shows [text] as the title, fading it in when [animate] is set. */
    fun applyText(text: String, animate: Boolean) {
        val title = binding?.titleTV ?: return
        title.text = text
        if (animate) {
            title.alpha = 0f
            title.animate().alpha(1f).start()
        }
    }
}

/** The panel's expand icon and title. */
class ExpandablePanelViews(val expandListIV: View, val titleTV: TextView?)
