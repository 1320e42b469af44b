/*
 * Handles a picker choice by finding the sleep-timer option whose minutes match the item's key,
 * then running the refresh coroutine for that option on the IO dispatcher.
 */
package submit

import android.content.Context
import app.devices.smart.RemoteViewModel
import app.galrero.IntervalController
import app.galrero.IntervalOption
import app.galrero.RefreshDevicesCoroutine
import app.ui.dialogs.PickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.InputEntry

/**
 * Applies the sleep-timer option picked in the picker dialog (items keyed by their minutes).
 */
class IntervalSubmitHandler(
    private val viewModel: RemoteViewModel,
    private val intervalController: IntervalController,
    private val context: Context,
) : (PickerDialog, InputEntry?) -> Unit {
    override fun invoke(dialog: PickerDialog, item: InputEntry?) {
        // The key is compared as text, so the key "15" picks the option whose minutes are 15; a
        // null item or an unmatched key does nothing.
        val option = IntervalOption.values().find { it.minutes.toString() == item?.key } ?: return
        // Nothing is launched while the view model has no scope.
        viewModel.scope?.launch(Dispatchers.IO) { RefreshDevicesCoroutine(intervalController, context, option, viewModel)(this) }
    }
}
