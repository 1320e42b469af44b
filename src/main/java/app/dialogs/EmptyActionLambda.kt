/*
 * Shared no-op ButtonSheetDialog action; the private constructor makes instance the only object,
 * and invoke ignores the sheet.
 */
package app.dialogs

import sheets.ButtonSheetDialog
import kotlin.jvm.internal.Lambda

class EmptyActionLambda private constructor() : Lambda<Unit>(1), (ButtonSheetDialog) -> Unit {
    companion object {
        val instance = EmptyActionLambda()
    }
    override fun invoke(sheet: ButtonSheetDialog) {
        // Does nothing
    }
}
