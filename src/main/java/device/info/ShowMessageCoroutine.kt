/*
 * Shows a button sheet popup over the layout. It is built with the string resource id read from
 * the shared reference at call time, a fixed background and hint, and a callback that hands its
 * argument to MappingFunction.DISCARD.
 */
package device.info

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.DialogFactory
import com.bravovik.remoteforvizio.R
import kotlin.jvm.internal.Ref
import popup.PopupView

class ShowMessageCoroutine(
    private val activity: AppCompatActivity,
    private val resultRef: Ref.IntRef,
    private val layout: ConstraintLayout,
) {
    operator fun invoke() {
        PopupView.show(
            DialogFactory.createButtonSheetWithDefaults(
                activity,
                resultRef.element,
                R.drawable.base_sheet_background_main,
                R.string.str_pro_key_needed_hint,
                { MappingFunction.DISCARD(it) },
            ),
            layout,
            false,
            false,
        )
    }
}
