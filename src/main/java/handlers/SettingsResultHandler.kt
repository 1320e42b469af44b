/*
 * Bridges a sleep-timer read to the write: invoke takes the read's Result, gathers the TV address
 * from prefs and the connected device, and launches SleepTimerCoroutine in the given scope, which
 * reports back to the same callback.
 */
package handlers

import app.devices.smart.DeviceService
import app.devices.smart.SleepTimerCoroutine
import app.garralia.timer.TimerRes
import com.bravovik.remoteforvizio.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.PrefsWrapper

/**
 * Takes the TV's sleep-timer reading and writes the chosen minutes with its hash; a failed
 * reading goes to the callback.
 */
class SettingsResultHandler(
    private val callback: (Result<Any?>) -> Unit,
    private val scope: CoroutineScope,
    private val minutes: Int?,
    private val client: DeviceService,
    kind: Int,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val timer = result.getOrNull() as TimerRes?
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort
        // Any missing piece stops here with no write, so the callback hears a failure even when
        // the read succeeded but carried a null value.
        if (timer == null || ip == null || port == null) {
            callback(Result.failure(result.exceptionOrNull() ?: Exception("Error: Missing resources")))
            return
        }
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        scope.launch { SleepTimerCoroutine(timer.hashVal, minutes, client, ip, port, token, callback)(this) }
    }
}
