package app.ui.click

import androidx.recyclerview.widget.RecyclerView

/** The rows of a choice list; [listener] forwards a pick to the screen that asked. */
abstract class ChoiceItemsAdapter(val items: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ChoiceItemForwarder? = null
}

/** Hands a choice-list pick on to [callback], the screen that asked. */
class ChoiceItemForwarder(val callback: Any?)
