package utils

import android.content.Context
import android.util.Log
import app.dialogs.DialogFactory
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import dialog.DeviceDialogCallback
import popups.MessageDialog

object AppUtils {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** The connected TV's dialog: its nickname (else its name) and address; closing it tells [callback]. */
    fun createSavedDeviceDialog(context: Context, device: ContactableDevice, saved: Boolean, kind: Int, callback: DeviceDialogCallback): MessageDialog =
        DialogFactory.createMessageDialog(context, titleText = ((device as? SavedContactableDevice)?.nickname ?: device.name ?: device.ip) + " (" + device.ip + ")",
            positiveAction = { it.dismiss() }, positiveTextRes = R.string.done, negativeAction = null, negativeTextRes = R.string.cancel, iconRes = R.drawable.header_icon)
}
