package strips

import androidx.recyclerview.widget.RecyclerView
import strip.ui.StripAdapter
import strip.ui.StripEntry

/** A view that shows a strip list. */
interface StripHost {
    fun getAdapter(): StripAdapter
    fun getRecycleView(): RecyclerView
}

/** Told which strip item was clicked outside edit mode. */
interface StripCallback {
    fun onItemClick(item: StripEntry, position: Int)
}
