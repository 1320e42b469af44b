/*
 * A callback that ignores its argument apart from casting it: kinds 0 and 1 expect an Exception or
 * null, and any other kind expects a ButtonSheetDialog, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.galrero

import app.ui.dialogs.ButtonSheetDialog
import kotlin.jvm.internal.Lambda

class NoOpCallback(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> p1 as Exception?
            1 -> p1 as Exception?
            else -> p1 as ButtonSheetDialog
        }
    }

    /**
     * Three shared instances, one for each kind, so callers need not build their own.
     */
    companion object {
        @JvmField
        val NOOP_HANDLER = NoOpCallback(1, 0)

        @JvmField
        val NOOP_EXCEPTION_HANDLER = NoOpCallback(1, 1)

        @JvmField
        val NOOP_RESULT_HANDLER = NoOpCallback(1, 2)
    }
}
