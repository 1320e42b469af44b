package com.bravovik.remoteforvizio.adapters.smart.devices

import app.discovery.DiscoveredService

/**
 * A TV the app can talk to: its address, name, the services it answers and its MAC addresses.
 */
open class ContactableDevice(var ip: String, var name: String? = null) {
    val services = ArrayList<DiscoveredService>()
    val macs = ArrayList<String>()
    var token: String? = null
    var lastConnectedPort: Int? = null

    /**
     * False when the service is known already.
     */
    fun addService(service: DiscoveredService): Boolean = service !in services && services.add(service)

    fun addMacs(macs: List<String>, replace: Boolean) {
        if (replace) this.macs.clear()
        macs.filterNot { it in this.macs }.forEach { this.macs.add(it) }
    }
}
