/*
 * Flips a ToggleItem's active flag, marks it changed, and passes it to an optional suspend target.
 * It returns null without a target and Unit after the target runs.
 */
package app.devices.smart

import items.ToggleItem
import kotlinx.coroutines.CoroutineScope

internal class ToggleStateCoroutine(private val state: ToggleItem, private val target: (suspend (ToggleItem) -> Unit)?) {

    suspend operator fun invoke(launcher: CoroutineScope): Unit? {
            state.isActive = !state.isActive
            state.isChanged = true
            val t = target ?: return null
            t.invoke(state)
            return Unit
    }
}
