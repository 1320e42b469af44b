package dialog

import android.app.Activity
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import devices.AvailableDeviceListener
import discovery.ServiceDiscoveryListener
import referer.ConnectionReferer

/**
 * What a TV's dialog hands back to its screen: connect to the TV, and the dialog closing, after
 * which the search screen's discovery resumes.
 */
class DeviceDialogCallback(val activity: Activity) {
    fun onConnect(device: ContactableDevice, saved: Boolean) {
        (activity as? AvailableDeviceListener)?.openConnection(device, !saved, if (saved) ConnectionReferer.MY_DEVICES else ConnectionReferer.AVAILABLE_DEVICES)
    }

    fun onDismiss(dialog: Any?) {
        (activity as? ServiceDiscoveryListener)?.onServiceDiscoveryEnded()
    }
}
