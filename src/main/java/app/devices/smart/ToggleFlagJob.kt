/*
 * When enabled, flips and marks the row changed and passes it on; otherwise it passes null.
 */
package app.devices.smart

class ToggleFlagJob(
    private val enabled: Boolean,
    private val callback: ErrorCallback?,
    private val state: StatusInfo
) {
    suspend fun run(){ if (enabled) { state.isActive = !state.isActive; state.isChanged = true; callback?.invoke(state) } else callback?.invoke(null) }
}
