/*
 * Adapts the scanner's DeviceScanListener callbacks to the search screen's names, forwarding found
 * services, scan end, progress and saved-device matches to the abstract methods below.
 */
package discovery

import app.discovery.DiscoveredService
import app.scan.DeviceScanListener
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice

/**
 * DeviceScanListener under the names the search screen gives its callbacks.
 */
interface ServiceDiscoveryListener : DeviceScanListener, SavedDeviceCallback {
    fun onDeviceFound(service: DiscoveredService)
    fun onServiceDiscoveryEnded()
    fun onItemSelected(position: Int)

    override fun onServiceFound(service: DiscoveredService) = onDeviceFound(service)
    override fun onScanEnded() = onServiceDiscoveryEnded()
    /**
     * The update value arrives as a position, so onItemSelected gets the count of services found,
     * which is what ServiceResolver sends.
     */
    override fun onScanUpdate(value: Int) = onItemSelected(value)
    /**
     * newAddress is passed on as persist.
     */
    override fun onSavedDeviceFound(info: DiscoveredService, savedDevice: SavedContactableDevice, newAddress: Boolean) =
        onSavedDeviceAdded(info, savedDevice, newAddress)
}

interface SavedDeviceCallback {
    fun onSavedDeviceAdded(service: DiscoveredService, savedDevice: SavedContactableDevice, persist: Boolean)
}
