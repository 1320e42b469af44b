/*
 * Binds the top strip's item list, its container and the edit button from the merged
 * ConstraintLayout.
 */
package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout top_strip (a merge into the TopStripView). */
class TopStripBinding(
    private val rootView: ConstraintLayout,
    val itemsRVContainer: ConstraintLayout,
    val itemsRV: RecyclerView,
    val editBtn: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Throws when the view is not a ConstraintLayout or lacks any of the three ids, because
         * child asserts each lookup.
         */
        @JvmStatic
        fun bind(view: View) = TopStripBinding(view as ConstraintLayout, view.child(R.id.itemsRVContainer),
            view.child(R.id.itemsRV), view.child(R.id.editBtn))
    }
}
