package device.info

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

class FetchDeviceDetailsCoroutine(
    private val device: ContactableDevice,
) {
    /**
     * Null when no query can be built, no port was recorded, or the fetch fails.
     */
    suspend operator fun invoke(): List<*>? {
        val query = com.bumptech.glide.c_2.y(device) ?: return null
        val port = device.lastConnectedPort ?: return null
        return DeviceInfoParser.fetchDeviceInfo(device, port, query).getOrNull() as List<*>?
    }
}
