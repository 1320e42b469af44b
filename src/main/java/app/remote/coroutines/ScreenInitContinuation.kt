package app.remote.coroutines

import app.devices.smart.RemoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.SettingsHolder

/**
 * Sets up the screen: starts loading the devices, refreshes the current device,
 * applies the pending items, fills the actions list and finally updates the settings holder.
 */
internal suspend fun screenInitContinuation(owner: DeviceFragment) {
    SettingsHolder.instance.host = owner
    owner.interactor.prepare()

    // Device loading is launched without waiting; with no callback or scope it never starts.
    owner.callback?.let {
        it.scope?.let { s ->
            s.launch(Dispatchers.IO) { loadDevicesContinuation(owner) }
        }
    }

    // Refresh the current device details, if there is one.
    owner.contactableDevice?.let {
        owner.interactor.refreshDevice(owner.context, it)
    }

    owner.interactor.applyPending(owner.pendingItems)
    // Pending items are applied once; clearing them keeps a later init from applying them again.
    owner.pendingItems = null
    owner.adapterCallback?.let { cb ->
        (cb as RemoteViewModel).homeBackKeys
    }?.let { manager ->
        manager.buildStatusInfo(owner.context)?.let {
            // The list is filled on the main thread.
            withContext(Dispatchers.Main) {
                addRecyclerItemsContinuation(owner, it)
            }
        }
    }

    if (SettingsHolder.instance.isEnabled) {
        // With the counter reset to 0, the trigger fires only when deviceIndex, the limit, is 0 or
        // less.
        SettingsHolder.instance.counter = 0
        SettingsHolder.instance.let {
            it.limit = owner.deviceIndex
            if (it.isEnabled && it.counter >= it.limit) it.trigger(true)
        }
    } else {
        SettingsHolder.instance.load(owner.context, owner.deviceIndex, true, true)
    }
}
