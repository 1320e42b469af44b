/*
 * A text input dialog that reports its events through optional callbacks. Keyboard actions go to
 * userOnImeActionClick, text changes pass through an InputTextWatcher, and the done image uses a
 * TouchAction. The keyboard's Done dismisses the dialog after the callback runs. show wraps the
 * incoming action, which must be a ViewSetupRunnable, in a DispatchingRunnable. onDispatch hides
 * the input before the base dispatch continues.
 */
package app.ui.dialogs

import actions.TouchAction
import utils.TextFormatter
import touch.TouchListener
import databinding.QuickInputBinding
import app.runnables.DispatchingRunnable
import app.runnables.ViewSetupRunnable
import base.BaseDialog
import watchers.InputTextWatcher
import androidx.viewbinding.ViewBinding
import android.view.View
import android.view.inputmethod.EditorInfo
import android.content.Context

class QuickInputDialog(context: Context): BaseDialog(context) {

    /**
     * Narrows the base binding to QuickInputBinding. It throws if createBinding ever returns
     * another type.
     */
    override val binding: QuickInputBinding get() = super.binding as QuickInputBinding
    var text: String = ""
    var userOnTextChange: ((QuickInputDialog, String, String) -> Unit)? = null
    var userOnImeActionClick: ((QuickInputDialog, Int) -> Unit)? = null
    var userOnDoneClick: ((String) -> Unit)? = null
    var userOnDeleteClick: ((QuickInputDialog, String) -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return QuickInputBinding.bind(View.inflate(context, 2131558478, this))
    }

    override fun initViews() {
        (binding as QuickInputBinding).doneImage.setOnTouchListener(touchListener)
        (binding as QuickInputBinding).inputET.setOnEditorActionListener { _, actionId, _ ->
            userOnImeActionClick?.invoke(this@QuickInputDialog, actionId)
            // Every action is reported and then consumed by returning true, but only Done closes
            // the dialog.
            if(actionId == EditorInfo.IME_ACTION_DONE){
                dismiss()
            }
            true
        }
        (binding as QuickInputBinding).inputET.addTextChangedListener(InputTextWatcher(this, 1))
    }

    override var dismissOnTap: Boolean = true
    override val crashUniqueIdentifier: String  = "bqidv"
    val touchListener = TouchListener(TouchAction(this, 16))

    override fun onDispatch(runnable: DispatchingRunnable) {
        // Any error while hiding is printed and swallowed, so dispatch always reaches the base
        // class.
        try{
            TextFormatter.hide(this)
        }catch (e: Exception){
            println(e.localizedMessage)
        }
        super.onDispatch(runnable)
    }

    override fun show(action: Runnable) {
        // Passing any Runnable other than a ViewSetupRunnable fails this cast with a
        // ClassCastException.
        super.show(DispatchingRunnable(10, this, action as ViewSetupRunnable))
    }
}
