package choicelist

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** A bottom dialog holding a choice list. */
class BottomCustomChoiceListDialogView(context: Context) : FrameLayout(context) {

    /** Takes the dialog off the screen, fading it out when [animate] is set. */
    fun hide(animate: Boolean) {
        val parent = parent as? android.view.ViewGroup ?: return
        if (animate) animate().alpha(0f).withEndAction { parent.removeView(this) }.start() else parent.removeView(this)
    }
}

/** A list of choices; [onItemChosen] hears the pick, then the list closes. */
class ChoiceListView(context: Context) : FrameLayout(context) {
    var onItemChosen: ((ChoiceListView, Any?) -> Unit)? = null

    fun close() {
        visibility = View.GONE
    }
}

/** The rows of a [ChoiceListView]. */
abstract class ChoiceListAdapter(val items: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ChoiceListView? = null
}
