package com.bravovik.remoteforvizio.adapters.smart.devices

import app.discovery.DiscoveredService
import prefs.PairingPrefs
import prefs.PrefsWrapper

/**
 * A TV on the network: its address and name, its MAC addresses, the port it last answered on and
 * the services the scan found there, the token it gave at pairing (kept in the preferences store per address).
 */
open class ContactableDevice(val ip: String, var name: String? = null) {
    val macs = ArrayList<String>()
    val services = ArrayList<DiscoveredService>()
    var lastConnectedPort: Int? = null
    var token: String?
        get() = PairingPrefs.tokenFor(this)
        set(value) = PrefsWrapper.instance.putString("garralia_token_$ip", value)

    /** Adds the service the scan found at this address; false when it is held already. */
    fun addService(service: DiscoveredService): Boolean = service !in services && services.add(service)

    /** Adds the MACs not held yet; with replace, the held ones are dropped first. */
    fun addMacs(list: List<String>, replace: Boolean) {
        if (replace) macs.clear()
        list.filter { it !in macs }.forEach { macs.add(it) }
    }
}
