package app.styles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import base.BaseDialog

object TextStyler {
    /**
     * Closes the dialog shown last over root; false when none is shown.
     */
    fun handleBack(context: Context, root: View): Boolean {
        val group = root as? ViewGroup ?: return false
        val dialog = (group.childCount - 1 downTo 0).map(group::getChildAt).firstOrNull { it is BaseDialog } as BaseDialog?
        dialog?.dismiss()
        return dialog != null
    }
}
