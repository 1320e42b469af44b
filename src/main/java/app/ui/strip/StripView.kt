package app.ui.strip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.strip.shared.StripGroup
import strip.ui.StripAdapter

/** The grouped strip list: items under a header per group; [onItemSelected] hears a pick. */
class StripView(context: Context) : FrameLayout(context) {
    val binding = StripViewBinding(this, RecyclerView(context).also { addView(it) })
    var idToGroupMap = HashMap<String, StripGroup>()
    lateinit var listAdapter: StripAdapterImpl
    var currRVYScroll = 0
    var onItemSelected: ((strip.ui.StripEntry, Int) -> Unit)? = null

    init {
        binding.rv.addOnScrollListener(StripScrollListener(this))
    }

    fun onItemClick(item: strip.ui.StripEntry, position: Int) {
        onItemSelected?.invoke(item, position)
    }
}

/** The strip list's views. */
class StripViewBinding(private val rootView: View, val rv: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A group's header: its [title] and where it stands among the items and among all rows. */
class StripEntry {
    var firstPosition = 0
    var sectionedPosition = 0
    var title: String? = null
}

/** Shows [base]'s rows with the group headers of [sections] (by row position) between them. */
class StripAdapterImpl(val rv: RecyclerView, val base: StripAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val sections = HashMap<Int, StripEntry>()

    private class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private fun basePosition(position: Int) = position - sections.keys.count { it < position }

    override fun getItemViewType(position: Int) = if (position in sections) -1 else base.getItemViewType(basePosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == -1) HeaderHolder(TextView(parent.context)) else base.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        if (section != null) (holder as HeaderHolder).title.text = section.title
        else base.onBindViewHolder(holder, basePosition(position))
    }

    override fun getItemCount() = base.itemCount + sections.size
}
