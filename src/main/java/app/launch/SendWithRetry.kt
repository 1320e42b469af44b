package app.launch

import android.content.Context
import app.devices.smart.RemoteViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one app or input by id; when that fails, the list is fetched and opened so that another
 * entry can be picked.
 */
class SendWithRetry(
    private val viewModel: RemoteViewModel,
    private val fetch: suspend (Context, OpenCallback) -> Unit,
    private val callback: (Any?) -> Unit,
    private val id: String,
    private val send: suspend (Context, String, (Exception?) -> Unit) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.context ?: return
        var error: Exception? = null
        send(context, id) { error = it }
        if (error == null) callback(null) else fetch(context, OpenCallback(callback, context, viewModel, fetch == viewModel.repository::fetchAppListOrOpenApps, send))
    }
}
