/*
 * Inflates the help layout and requires its toolbar, loading indicator and content parent,
 * throwing at inflation if any id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout help. */
class HelpBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val loadingProgress: View,
    val contentParentView: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * No parent is passed, so the root stays detached until the caller adds it to a window or
         * view.
         */
        fun inflate(inflater: LayoutInflater): HelpBinding {
            val root = inflater.inflate(R.layout.help, null, false)
            return HelpBinding(
                root,
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.loadingProgress),
                ViewCompat.requireViewById(root, R.id.contentParentView),
            )
        }
    }
}
