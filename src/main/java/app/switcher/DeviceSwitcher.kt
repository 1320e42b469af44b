package app.switcher

import app.callbacks.WakeUpCallback
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import prefs.PrefsWrapper

object DeviceSwitcher {
    /**
     * Makes the device the one the remote's commands go to.
     */
    fun switchDevice(viewModel: RemoteViewModel, device: ContactableDevice) {
        App.connectedDevice = device
        PrefsWrapper.instance.putString("last_connection_attempt_device_ip", device.ip)
    }

    /**
     * Sends a Wake-on-LAN packet to each of the device's MAC addresses, gives the TV time to come
     * up, then hands on to the callback on the main thread.
     */
    suspend fun wakeUpDevice(viewModel: RemoteViewModel, device: ContactableDevice, callback: WakeUpCallback) {
        withContext(Dispatchers.IO) {
            device.macs.forEach { mac ->
                runCatching {
                    val macBytes = mac.split(':', '-').map { it.toInt(16).toByte() }.toByteArray()
                    val packet = ByteArray(6) { 0xFF.toByte() } + (1..16).flatMap { macBytes.asList() }
                    DatagramSocket().use {
                        it.broadcast = true
                        it.send(DatagramPacket(packet, packet.size, InetAddress.getByName("255.255.255.255"), 9))
                    }
                }
            }
            delay(WAKE_UP_MS)
        }
        withContext(Dispatchers.Main) { callback() }
    }

    private const val WAKE_UP_MS = 5000L
}
