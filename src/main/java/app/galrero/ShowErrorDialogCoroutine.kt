/*
 * Shows a button sheet carrying the Result's text: the success string, or a generic "command
 * failed" message when the Result holds an exception. The OK button is wired to the no-op result
 * handler, and the sheet goes out as a DialogEvent on statusLiveData.
 */
package app.galrero

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.R
import app.ui.dialogs.ButtonSheetBinding
import events.DialogEvent
import kotlinx.coroutines.CoroutineScope
import app.dialogs.DialogFactory
import textstyle.TextStyler

class ShowErrorDialogCoroutine(
    private val result: Result<String>,
    private val context: Context,
    private val controller: RemoteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = result.exceptionOrNull()
        val message = if (error == null) {
            // getOrThrow cannot throw here, because a null exception means the Result is a
            // success.
            result.getOrThrow()
        } else {
            context.getString(R.string.command_failed)
        }
        val sheet = DialogFactory.createButtonSheetWithDefaults(
            context, R.string.error_title, null, R.string.ok_button, NoOpCallback.NOOP_RESULT_HANDLER
        )
        // The message is written into the sheet's titleTV in the sheet message colour, replacing
        // whatever text the factory put there.
        val titleTV: AppCompatTextView = (sheet.binding as ButtonSheetBinding).titleTV
        TextStyler.styleText(titleTV, text = message, textColor = ContextCompat.getColor(context, R.color.sheet_message_text))
        val event = DialogEvent(sheet)
        controller.statusLiveData.postValue(event)
    }
}
