/*
 * Holds a given root view and its recent-media RecyclerView; no view lookup happens here.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The recent-media list. */
class MediaListBinding(private val rootView: View, val recentMediaItems: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView
}
