package adapters

import androidx.recyclerview.widget.RecyclerView

/** The recent-media list's adapter; [selectedPosition] is the row in use. */
abstract class MediaAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var selectedPosition = 0
}
