/*
 * Routes a tapped action item. Unless an attached adapter exists and the item's title equals the
 * localized close string, the item goes to itemActionContinuation, which refreshes its row. The
 * close item is sent as a device command on the IO dispatcher when inactive, or opens a dialog on
 * the main thread when active.
 */
package app.remote.coroutines

import actions.DeviceActionItem
import app.devices.smart.RemoteViewModel
import app.ui.strip.DispatchLambda
import callbacks.AdapterCallback
import com.bravovik.remoteforvizio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles a tapped item: the close item of an attached adapter is handled here,
 * every other item goes straight to the item callback.
 */
internal suspend fun adapterItemContinuation(
    callback: AdapterCallback,
    owner: DeviceFragment,
    item: DeviceActionItem
) {
    val manager = (callback as RemoteViewModel).homeBackKeys!!
    val onItemFunction: suspend (DeviceActionItem?) -> Unit = { itemActionContinuation(owner, it) }
    val adapter = manager.adapter?.adapter as RemoteViewModel?
    val closeName = owner.context.getString(R.string.general_close)

    if (adapter == null || closeName != item.title) {
        onItemFunction(item)
        return
    }
    adapter.also {
        if (!item.isActive) {
            it.scope?.let { a -> a.launch(Dispatchers.IO) {
                it.sendDeviceCommand(item, onItemFunction) } }
        } else {
            val context = owner.context
            // Always false here, because this branch runs only for an active item.
            val enable = !item.isActive
            val onConfirmed = DispatchLambda(it, onItemFunction, item, 5)
            it.scope?.let { s -> s.launch(Dispatchers.Main) {
                it.showDeviceDialog(enable, false, context, onConfirmed) } }
        }
    }
}
