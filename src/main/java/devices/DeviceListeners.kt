/*
 * Callback contracts between the device lists and their screen: rows call openConnection with
 * whether the device came from the scan and a referer, and SmartAdapter lets the screen stop a
 * scan.
 */
package devices

import app.discovery.DiscoveredService
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import referer.ConnectionReferer

interface AvailableDeviceListener {
    fun addServiceToDevice(device: ContactableDevice, service: DiscoveredService)
    fun openConnection(device: ContactableDevice, isDeviceDiscovered: Boolean, referer: ConnectionReferer)
}

interface MyDeviceListener {
    fun openConnection(device: ContactableDevice, isDeviceDiscovered: Boolean, referer: ConnectionReferer)
    fun showConnectDialog(device: ContactableDevice)
}

interface SmartAdapter {
    fun stopSearch()
}
