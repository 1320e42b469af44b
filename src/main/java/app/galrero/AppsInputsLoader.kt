/*
 * Routes a power-state request to either an app or an input on the device's RemoteViewModel. When
 * the request has a category, it is treated as an app, and otherwise its name is treated as an
 * input. The word "apps" or "inputs" opens the full list through OpenCallback. Any other value is
 * handed to SendWithRetry on the IO dispatcher, along with the matching list fetcher and
 * send-by-id function.
 */
package app.galrero

import app.command.PowerState
import app.launch.OpenCallback
import app.launch.SendWithRetry
import app.devices.smart.RemoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class AppsInputsLoader(

        sender: RemoteInputSender,

        private val request: PowerState,

        private val callback: (Any?) -> Unit
) {
    /**
     * Read once at construction, so a holder set on the sender later is not seen here.
     */
    private val adapter = sender.adapter

    suspend fun load() {
        // A missing holder, context or name ends the call without ever invoking callback.
        val key = adapter ?: return
        val viewModel = key.adapter as RemoteViewModel
        val app = request.category
        // Category takes precedence, and name is only consulted when category is null.
        if (app != null) {
            // Locale.ROOT keeps the match locale-independent, so "APPS" matches even under locales
            // with special casing rules.
            if (app.lowercase(Locale.ROOT) == "apps") {
                val context = viewModel.context ?: return
                viewModel.repository.fetchAppListOrOpenApps(context, OpenCallback(callback, context, viewModel, appsOnly = true, viewModel.repository::sendAppById))
            } else {
                withContext(Dispatchers.IO, SendWithRetry(viewModel, viewModel.repository::fetchAppListOrOpenApps, callback, app, viewModel.repository::sendAppById))
            }
        } else {
            val input = request.name ?: return
            if (input.lowercase(Locale.ROOT) == "inputs") {
                val context = viewModel.context ?: return
                viewModel.repository.fetchInputListOrOpenInputs(context, OpenCallback(callback, context, viewModel, appsOnly = false, viewModel.repository::sendInputById))
            } else {
                withContext(Dispatchers.IO, SendWithRetry(viewModel, viewModel.repository::fetchInputListOrOpenInputs, callback, input, viewModel.repository::sendInputById))
            }
        }
    }
}
