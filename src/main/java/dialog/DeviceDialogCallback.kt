package dialog

import android.app.Activity

/** What a TV's dialog hands back to its screen: the dialog closing. */
class DeviceDialogCallback(val activity: Activity) {
    fun onDismiss(dialog: Any?) {}
}
