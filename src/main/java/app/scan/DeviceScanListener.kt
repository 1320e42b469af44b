/*
 * Declares the scanner's callbacks. Start, reset and discovery-error do nothing by default, while
 * updates, found services, found saved devices and the end must be implemented.
 */
package app.scan

import app.discovery.DiscoveredService
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice

/**
 * Receives the device scanner's reports, on the main thread.
 */
interface DeviceScanListener {
    fun onScanStarted() {}
    fun onScanReset() {}
    fun onScanUpdate(value: Int)
    fun onServiceFound(service: DiscoveredService)
    fun onSavedDeviceFound(info: DiscoveredService, savedDevice: SavedContactableDevice, newAddress: Boolean)
    fun showDiscoveryError() {}
    fun onScanEnded()
}
