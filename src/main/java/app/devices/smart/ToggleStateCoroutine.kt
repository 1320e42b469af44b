package app.devices.smart

import actions.DeviceActionItem
import kotlinx.coroutines.CoroutineScope

internal class ToggleStateCoroutine(private val state: DeviceActionItem, private val target: (suspend (DeviceActionItem) -> Unit)?) {

    /**
     * The state is flipped and marked changed even with no target. Returns null then, or Unit
     * after target has run.
     */
    suspend operator fun invoke(launcher: CoroutineScope): Unit? {
            state.isActive = !state.isActive
            state.isChanged = true
            val t = target ?: return null
            t.invoke(state)
            return Unit
    }
}
