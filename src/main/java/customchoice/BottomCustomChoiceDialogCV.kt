package customchoice

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** A bottom dialog with one option; [onOptionClick] runs when it is picked. */
class BottomCustomChoiceDialogCV(context: Context) : FrameLayout(context) {
    var onOptionClick: ((BottomCustomChoiceDialogCV) -> Unit)? = null

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
