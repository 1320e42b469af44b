/*
 * Holds the notice's arguments until a coroutine calls run, which passes them unchanged to the
 * view model and returns its result.
 */
package app.devices.smart

import android.content.Context

/**
 * Posts the power-mode notice (RemoteViewModel.showDeviceDialog) from a job.
 */
class CheckQuickStartAndNotifyJob(private val enable: Boolean, private val optionShown: Boolean, private val context: Context, private val viewModel: RemoteViewModel, private val callback: ((Boolean) -> Any?)?) {
    suspend fun run() = viewModel.showDeviceDialog(enable, optionShown, context, callback)
}
