/*
 * Applies a single IntervalOption through the IntervalController. It passes along a
 * ViewModelCallback built with code 10, the view model and the context.
 */
package app.galrero

import android.content.Context
import app.devices.smart.RemoteViewModel
import handlers.ViewModelCallback
import kotlinx.coroutines.CoroutineScope

class RefreshDevicesCoroutine(
    private val intervalController: IntervalController,
    private val context: Context,
    private val option: IntervalOption,
    private val controller: RemoteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = ViewModelCallback(10, controller, context)
        intervalController.applyOption(context, option, callback)
    }
}
