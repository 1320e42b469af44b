package utils

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import app.dialogs.DialogFactory
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import dialog.DeviceDialogCallback
import popups.MessageDialog

object AppUtils {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** The name of the Wi-Fi network the phone is on, when it may be read. */
    @Suppress("DEPRECATION")
    fun getCurrentSsid(): String? =
        (App.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.ssid

    /**
     * A TV's dialog: its name, to connect to it or close. saved tells a saved TV from one the scan
     * found; kind is the dialog's variant.
     */
    fun createDeviceDialog(context: Context, device: ContactableDevice, saved: Boolean, kind: Int, callback: DeviceDialogCallback): MessageDialog =
        DialogFactory.createMessageDialog(context, titleText = device.name ?: device.ip,
            positiveAction = { it.dismiss(); callback.onConnect(device, saved) }, positiveTextRes = R.string.manual_device_connect,
            negativeAction = { it.dismiss() }, negativeTextRes = R.string.dialog_cancel, iconRes = R.drawable.header_icon)

    /** The connected TV's dialog: its nickname (else its name) and address; closing it tells [callback]. */
    fun createSavedDeviceDialog(context: Context, device: ContactableDevice, saved: Boolean, kind: Int, callback: DeviceDialogCallback): MessageDialog =
        DialogFactory.createMessageDialog(context, titleText = ((device as? SavedContactableDevice)?.nickname ?: device.name ?: device.ip) + " (" + device.ip + ")",
            positiveAction = { it.dismiss() }, positiveTextRes = R.string.done, negativeAction = null, negativeTextRes = R.string.cancel, iconRes = R.drawable.header_icon)
}
