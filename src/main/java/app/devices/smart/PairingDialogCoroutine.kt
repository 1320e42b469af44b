package app.devices.smart

import com.bravovik.remoteforvizio.R
import dialogs.InputDialog
import events.ShowDialogEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import textutils.setStyledText

/**
 * Displays a "Please enter the 4 digit code from your TV" dialog
 * to the user. The entered code, or null when the dialog is cancelled or
 * cannot be shown, completes [codeResult].
 */
class PairingDialogCoroutine(private val client: DeviceService, private val codeResult: CompletableDeferred<String?>) {

    operator fun invoke(launcher: CoroutineScope) {
            val viewModel = client.deviceClient ?: return
            // codeResult completes only once, so a later cancel after a confirm is ignored.
            val onCode: (String?) -> Unit = { code -> codeResult.complete(code) }
            val context = viewModel.context
            if (context == null) {
                onCode(null)
            } else {
                val onCancel = { onCode(null) }
                val onConfirm = { code: String -> onCode(code) }
                // The dialog is not shown here. It is posted to dialogEvents for an observer to
                // display, and postValue accepts calls from any thread.
                InputDialog(context).run {
                    binding.titleTV.setStyledText(R.string.enter_tv_pairing_code_2)
                    binding.descriptionTV.setText(R.string.please_enter_the_4_digit_code_shown_on_your_tv)
                    binding.codeET.hint = context.getString(R.string.code)
                    dismissOnTap = true
                    setUserOnPositiveBtnClick(onConfirm)
                    setUserOnNegativeBtnClick(onCancel)
                    viewModel.dialogEvents.postValue(ShowDialogEvent(this))
                }
            }
    }
}
