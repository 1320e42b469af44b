package app.callbacks

import popups.MessageDialog
import prefs.PrefsWrapper

/**
 * Negative button of the power-mode notice: keeps the "don't show again" choice when the checkbox
 * is shown, and answers that the mode was not switched.
 */
class DialogCallback(private val optionShown: Boolean, private val callback: ((Boolean) -> Any?)?) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        if (optionShown && dialog.binding.checkbox.isChecked) PrefsWrapper.instance.putBoolean("garralia_notification_quick_start", true)
        callback?.invoke(false)
    }
}
