/*
 * Reads the power mode with the stored token and, only when it is Eco, launches the Quick Start
 * check on the main dispatcher; a failed read does nothing.
 */
package app.devices.smart

import android.content.Context
import app.garralia.timer.PowerModeEco
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartServiceJob(private val viewModel: RemoteViewModel, private val context: Context) {
    suspend fun run() { val mode = viewModel.repository.connectWithStoredToken().getOrNull() ?: return; if (mode is PowerModeEco) { viewModel.scope?.launch(Dispatchers.Main) { CheckQuickStartAndNotifyJob(true, true, context, viewModel, null).run() } } }
}
