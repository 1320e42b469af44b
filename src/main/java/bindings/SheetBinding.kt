/*
 * Binds a root view and its sheet view as a ViewBinding.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** A bottom sheet's views. */
class SheetBinding(private val rootView: View, val sheet: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
