package app.devices.smart

import handlers.SettingsResultHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a settings request on the TV and hands the outcome to [callback].
 */
class SettingsRequestCoroutine(private val client: DeviceService, private val callback: (Result<Any?>) -> Unit, private val value: Int?) {

    suspend operator fun invoke(launcher: CoroutineScope) {
            // The outcome reaches callback only through SettingsResultHandler. This call returns
            // nothing itself.
            client.runWithSettings(SettingsResultHandler(callback, launcher, value, client, 1))
    }
}
