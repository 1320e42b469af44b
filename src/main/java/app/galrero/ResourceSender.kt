package app.galrero

import android.content.Context
import app.devices.smart.RemoteViewModel
import app.devices.smart.SettingsRequestCoroutine
import app.ui.strip.DispatchLambda
import handlers.ViewModelCallback
import kotlinx.coroutines.coroutineScope

typealias IntervalController = ResourceSender
typealias TimerSlot = IntervalOption

/**
 * The sleep-timer choices; a null value turns the timer off.
 */
enum class IntervalOption(val minutes: Int?) {
    OFF(null), M30(30), M60(60), M90(90), M120(120), M180(180);

    val value get() = minutes
}

/**
 * The remote's sleep-timer handler: reads the TV's timer and sets the chosen option, then gives
 * the message for it to the callback.
 */
class ResourceSender(private val viewModel: RemoteViewModel) {
    suspend fun applyOption(context: Context, option: IntervalOption, callback: ViewModelCallback) = coroutineScope {
        // DispatchLambda's sleep-timer branch (6) words the outcome for the callback.
        val message = DispatchLambda(callback, context, option, 6)
        SettingsRequestCoroutine(viewModel.repository, { message(it) }, option.minutes)(this)
    }
}
