/*
 * A BaseDialog that inflates dialog_message into itself. Callers set the button actions, and each
 * button runs its action, if one is set, and then dismisses.
 */
package popups

import android.content.Context
import android.view.View
import base.BaseDialog
import databinding.MessageDialogBinding

/** A message with an icon, title, subtitle, an optional checkbox and two buttons. */
class MessageDialog(context: Context) : BaseDialog(context) {

    override val binding get() = super.binding as MessageDialogBinding
    override val crashUniqueIdentifier = "msgdv"
    private var userOnPositiveBtnClick: ((MessageDialog) -> Unit)? = null
    private var userOnNegativeBtnClick: ((MessageDialog) -> Unit)? = null

    /**
     * Inflating with this dialog as the root attaches the layout before it is bound.
     */
    override fun createBinding() = MessageDialogBinding.bind(View.inflate(context, com.bravovik.remoteforvizio.R.layout.dialog_message, this))

    fun setUserOnPositiveBtnClick(action: ((MessageDialog) -> Unit)?) {
        userOnPositiveBtnClick = action
    }

    fun setUserOnNegativeBtnClick(action: ((MessageDialog) -> Unit)?) {
        userOnNegativeBtnClick = action
    }

    override fun initViews() {
        binding.positiveBtn.setOnClickListener {
            // The action runs before dismiss, so it can still read the dialog's views.
            userOnPositiveBtnClick?.invoke(this)
            dismiss()
        }
        binding.negativeBtn.setOnClickListener {
            userOnNegativeBtnClick?.invoke(this)
            dismiss()
        }
    }
}
