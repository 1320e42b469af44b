/*
 * A bottom sheet whose one button runs a caller-set action and then dismisses the sheet.
 */
package sheets

import android.content.Context
import android.view.View
import base.BaseDialog
import databinding.ButtonSheetBinding

/** A sheet at the bottom of the screen: a title, an optional subtitle, image and button. */
class ButtonSheetDialog(context: Context) : BaseDialog(context) {

    override val binding get() = super.binding as ButtonSheetBinding
    override val crashUniqueIdentifier = "btnsdv"
    override var dismissOnTap = true
    private var userOnBtnClick: ((ButtonSheetDialog) -> Unit)? = null

    override fun createBinding() = ButtonSheetBinding.bind(View.inflate(context, com.bravovik.remoteforvizio.R.layout.sheet_button, this))

    fun setUserOnBtnClick(action: (ButtonSheetDialog) -> Unit) {
        userOnBtnClick = action
    }

    override fun initViews() {
        binding.btn.setOnClickListener {
            // The action runs before dismiss, so it still sees the sheet open; when no action is
            // set, the tap only dismisses.
            userOnBtnClick?.invoke(this)
            dismiss()
        }
    }
}
