package handlers

import android.content.Context
import app.devices.smart.RemoteViewModel
import app.galrero.ShowErrorDialogCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a command's outcome message (or its error) in the view model's sheet.
 */
class ViewModelCallback(kind: Int, private val viewModel: RemoteViewModel, private val context: Context) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        viewModel.scope?.launch(Dispatchers.Main) { ShowErrorDialogCoroutine(result, context, viewModel)(this) }
    }
}
