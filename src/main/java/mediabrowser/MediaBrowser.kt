package mediabrowser

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import media.MediaFile
import media.MediaFolder

/** Browses the phone's media to cast; [pendingTask] is the load in progress. */
open class MediaBrowserFragment : Fragment() {
    var binding: MediaBrowserBinding? = null
    var pendingTask: Job? = null
    var onOpen: ((Context, Any) -> Unit)? = null
    var loader: (() -> Job)? = null

    fun load() {
        pendingTask = loader?.invoke()
    }

    fun openItem(context: Context, file: MediaFile) {
        onOpen?.invoke(context, file)
    }

    fun openItem(context: Context, folder: MediaFolder) {
        onOpen?.invoke(context, folder)
    }
}

/** The media browser's list. */
class MediaBrowserBinding(private val rootView: View, val list: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A media row; [MediaItemBinding.selectedBorderView] marks the selected row. */
class MediaItemViewHolder(val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A media row's views. */
class MediaItemBinding(private val rootView: View, val selectedBorderView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The media rows; the selected one carries a border. */
abstract class MediaItemsAdapter(val items: List<Any?>) : RecyclerView.Adapter<MediaItemViewHolder>() {
    var selectedPosition: Int? = null
    var highlightedPosition: Int? = null
    var listener: Any? = null

    /** Shows the border on the selected row and hides it on the others. */
    fun updateBorder(border: View, position: Int) {
        border.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
