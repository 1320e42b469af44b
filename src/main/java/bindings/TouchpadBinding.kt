/*
 * Binds a root view and the touch pad's touch area as a ViewBinding.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** The touch pad's area. */
class TouchpadBinding(private val rootView: View, val touchArea: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
