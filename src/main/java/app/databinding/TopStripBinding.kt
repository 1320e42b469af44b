/*
 * Binds the inflated screen layout to typed view fields. inflate inflates it, attaching it to the
 * parent only when asked, and looks up each child by id through the child helper. The overlay
 * field is nullable.
 */
package app.databinding

import bindings.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout screen (the remote page): the remote's image, its buttons' container, an overlay and a progress bar. */
class TopStripBinding(
    private val rootView: ConstraintLayout,
    val remoteIV: ImageView,
    val btnsContainer: RelativeLayout,
    val overlay: ConstraintLayout?,
    val pbLoadingDashboard: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TopStripBinding {
            // The as-cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            val root = inflater.inflate(R.layout.screen, parent, attachToParent) as ConstraintLayout
            // The buttons container is the view whose id is container.
            return TopStripBinding(root, root.child(R.id.remoteIV), root.child(R.id.container),
                root.child(R.id.overlay), root.child(R.id.pbLoadingDashboard))
        }
    }
}
