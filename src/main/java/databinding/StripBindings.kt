/*
 * Bindings for the strip row layouts. Each bind casts the given view to ConstraintLayout, so the
 * layout's root must be one, and it fetches children with the child extension from bindings.
 * HeaderStripBinding has no bind and is constructed directly from an existing ConstraintLayout.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R
import bindings.child

/** Binding of layout image_strip. */
class ImageStripBinding(private val rootView: ConstraintLayout, val image: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ImageStripBinding(view as ConstraintLayout, view.child(R.id.image))
    }
}

/** Binding of layout label_strip. */
class LabelStripBinding(private val rootView: ConstraintLayout, val text: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LabelStripBinding(view as ConstraintLayout, view.child(R.id.text))
    }
}

/** Binding of layout placeholder_strip. */
class PlaceholderStripBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = PlaceholderStripBinding(view as ConstraintLayout)
    }
}

/** Binding of a strip section header (no layout inflates one). */
class HeaderStripBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot() = rootView
}

/** Binding of layout image_label_strip. */
class ImageLabelStripBinding(private val rootView: ConstraintLayout, val text: TextView, val image: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ImageLabelStripBinding(view as ConstraintLayout, view.child(R.id.text), view.child(R.id.image))
    }
}
