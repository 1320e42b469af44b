package popup

import android.view.View
import android.view.ViewGroup
import base.BaseDialog

/**
 * Lays a dialog or a notice over a screen's root view and takes it off again.
 */
object PopupView {
    fun show(view: View, root: ViewGroup, replace: Boolean = false, dim: Boolean = false) {
        if (view is BaseDialog) view.show(root, replace, dim)
        else root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun dismiss(view: View) {
        if (view is BaseDialog) view.dismiss() else (view.parent as? ViewGroup)?.removeView(view)
    }
}
