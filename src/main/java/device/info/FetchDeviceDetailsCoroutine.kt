/*
 * Fetches a device's detail rows with its stored token as query and its last connected port; null
 * if either is missing or the fetch fails.
 */
package device.info

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import prefs.PairingPrefs

class FetchDeviceDetailsCoroutine(
    private val device: ContactableDevice,
) {
    suspend operator fun invoke(): List<*>? {
        val query = PairingPrefs.tokenFor(device) ?: return null
        val port = device.lastConnectedPort ?: return null
        return DeviceInfoParser.fetchDeviceInfo(device, port, query).getOrNull() as List<*>?
    }
}
