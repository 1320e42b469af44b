package app.switcher

import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

object DeviceSwitcher {
    /**
     * Makes the device the one the remote's commands go to.
     */
    fun switchDevice(viewModel: RemoteViewModel, device: ContactableDevice) {
        App.connectedDevice = device
        com.bumptech.glide.c_2.q().putString("last_connection_attempt_device_ip", device.ip)
    }
}
