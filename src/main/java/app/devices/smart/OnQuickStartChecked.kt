/*
 * Handles a dialog answer: saves the quick-start notification flag when enabled and ticked, then
 * reads Eco Mode, or Quick Start when notifyQuickStart is set, on IO and passes it to callback.
 */
package app.devices.smart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsWrapper

class OnQuickStartChecked(private val enabled: Boolean, private val viewModel: RemoteViewModel, private val notifyQuickStart: Boolean, private val callback: ((Boolean) -> Any?)?) : (MessageDialog) -> Unit {
    /**
     * With a null scope the flag is still saved, but callback never runs.
     */
    override fun invoke(dialog: MessageDialog) { if (enabled && dialog.binding.checkBox.isChecked) PrefsWrapper.instance.putBoolean("garralia_notification_quick_start", true); viewModel.scope?.launch(Dispatchers.IO) { val value = if (!notifyQuickStart) viewModel.repository.isEcoModeEnabled() else viewModel.repository.isQuickStartEnabled(); callback?.invoke(value) } }
}
