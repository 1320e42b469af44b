package callbacks

import dialog.DeviceDialogCallback

/**
 * Kind 12 tells the device-dialog callback that its dialog closed.
 */
class DismissAction(val callback: DeviceDialogCallback, val kind: Int) : () -> Unit {
    override fun invoke() = callback.onDismiss(null)
}
