package dialogs

import android.content.Context
import android.view.View
import base.BaseDialog
import com.bravovik.remoteforvizio.R
import databinding.InputDialogBinding

/**
 * The dialog that asks for a code (the TV's pairing PIN). The positive button hands the typed code
 * on; closing the dialog any way tells the negative action, which a given code makes moot.
 */
class InputDialog(context: Context) : BaseDialog(context) {

    override val binding get() = super.binding as InputDialogBinding
    override val crashUniqueIdentifier = "inpdv"
    private var userOnPositiveBtnClick: ((String) -> Unit)? = null
    private var userOnNegativeBtnClick: (() -> Unit)? = null

    override fun createBinding() = InputDialogBinding(View.inflate(context, R.layout.input_dialog, this))

    fun setUserOnPositiveBtnClick(action: (String) -> Unit) {
        userOnPositiveBtnClick = action
    }

    fun setUserOnNegativeBtnClick(action: () -> Unit) {
        userOnNegativeBtnClick = action
    }

    override fun initViews() {
        binding.positiveBtn.setOnClickListener {
            userOnPositiveBtnClick?.invoke(binding.codeET.text.toString())
            dismiss()
        }
        binding.negativeBtn.setOnClickListener { dismiss() }
    }

    override fun onClose() {
        userOnNegativeBtnClick?.invoke()
    }
}
