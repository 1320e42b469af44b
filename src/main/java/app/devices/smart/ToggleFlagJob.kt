package app.devices.smart

import actions.DeviceActionItem

class ToggleFlagJob(
    private val enabled: Boolean,
    private val callback: (suspend (DeviceActionItem?) -> Unit)?,
    private val state: DeviceActionItem
) {
    /**
     * When disabled, the callback gets null and the state stays untouched.
     */
    suspend fun run(){ if (enabled) { state.isActive = !state.isActive; state.isChanged = true; callback?.invoke(state) } else callback?.invoke(null) }
}
