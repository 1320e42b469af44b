package app.launch

import android.content.Context
import app.devices.smart.RemoteViewModel
import app.ui.dialogs.PickerDialog
import com.bravovik.remoteforvizio.R
import databinding.PickerDialogBinding
import events.ShowDialogEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.InputEntry

/**
 * Opens a fetched list of apps or inputs in the picker dialog; the picked entry is sent with
 * [send] and its outcome goes to [callback]. A list that could not be fetched is reported there.
 */
class OpenCallback(
    private val callback: (Any?) -> Unit,
    private val context: Context,
    private val viewModel: RemoteViewModel,
    private val appsOnly: Boolean,
    private val send: suspend (Context, String, (Exception?) -> Unit) -> Any?,
) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = list as ArrayList<InputEntry>?
        if (items == null) {
            callback(Exception(context.getString(R.string.error_no_list)))
            return
        }
        // The list may arrive on a worker thread; the picker is built on the main thread.
        viewModel.scope?.launch(Dispatchers.Main) {
            val dialog = PickerDialog(context)
            (dialog.binding as PickerDialogBinding).titleTV.setText(if (appsOnly) R.string.apps else R.string.inputs)
            dialog.setItems(items)
            dialog.userOnSubmitClick = { _, item ->
                if (item != null) viewModel.scope?.launch(Dispatchers.IO) { send(context, item.key, callback) }
            }
            viewModel.dialogEvents.postValue(ShowDialogEvent(dialog))
        }
    }
}
