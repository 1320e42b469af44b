/*
 * Stops device searches as the observed lifecycle changes. On stop, every tracked adapter is
 * marked IDLE and told to stop searching. On resume, and only when a search tag is saved, the same
 * happens and then the tag and the status map are cleared.
 */
package com.bravovik.remoteforvizio.adapters.smart.tools

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import devices.SmartAdapter
import search.AdapterStatus

class DeviceAsyncDiscovery : LifecycleEventObserver {

    var savedSearchTag: String? = null
    var adapterStatuses: HashMap<SmartAdapter, AdapterStatus>? = null

    /**
     * Does nothing when adapterStatuses is null, and that includes the clearing.
     */
    fun resetAdapters(clearData: Boolean) {
        adapterStatuses?.let {
            for (adapter in it.keys) {
                it[adapter] = AdapterStatus.IDLE
                adapter.stopSearch()
            }
            println("search: status changed to IDLE!")

            if (clearData) {
                adapterStatuses = null
                savedSearchTag = null
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            savedSearchTag?.let {
                savedSearchTag = it
                resetAdapters(true)
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            resetAdapters(false)
        }
    }
}
