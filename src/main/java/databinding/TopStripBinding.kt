package databinding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/**
 * The remote-select screen's binding (layout activity_remote_select: root, ads container, the
 * remotes strip's binding, the form image) and, through [bind], the remotes strip's own binding
 * (its carousel, scroll indicator and "?" view).
 */
class TopStripBinding(
    val rootContainer: View,
    val container: View?,
    val childView: Any,
    val clickableView: View,
    val scrollView: Any?,
) : ViewBinding {

    override fun getRoot(): View = rootContainer

    companion object {
        fun bind(view: View) = TopStripBinding(
            view,
            null,
            ViewCompat.requireViewById<View>(view, R.id.scrollIndicator),
            ViewCompat.requireViewById<View>(view, R.id.TVQuestionMark),
            ViewCompat.requireViewById<View>(view, R.id.remotesRV),
        )
    }
}
