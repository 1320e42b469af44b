package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** The host's content under the preview. */
class PreviewBinding(private val rootView: View, val content: View?) : ViewBinding {
    override fun getRoot(): View = rootView
}
