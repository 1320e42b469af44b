package app.devices.smart

import com.bravovik.remoteforvizio.adapters.smart.connect.types.garralia.client.GarraliaURINotFoundException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class SleepTimerCoroutine(private val hashValue: Long, private val minutes: Int?, private val client: DeviceService,
                                   private val ip: String, private val port: Int, private val token: String?,
                                   private val callback: (Result<Any?>) -> Unit) {

    suspend operator fun invoke(launcher: CoroutineScope) {
            // Null minutes turns the timer off. Otherwise the value reads like "30 minutes".
            val value = if (minutes != null) "$minutes minutes" else "Off"
            val requestBody = JSONObject()
                .put("REQUEST", "MODIFY")
                .put("VALUE", value)
                .put("HASHVAL", hashValue)
            val result = client.commandClient
                .putSetting("/menu_native/dynamic/tv_settings/system/timers/sleep_timer", ip, port, requestBody, token)
            // Only GarraliaURINotFoundException leads to the second path. The fallback result goes to
            // callback as is, even on failure, so callback runs exactly once.
            if (result.exceptionOrNull() is GarraliaURINotFoundException) {
                // Retry on the alternative settings path
                val fallback =
                    client.commandClient.putSetting("/menu_native/dynamic/tv_settings/timers/sleep_timer", ip, port, requestBody, token)
                callback(fallback)
            } else {
                callback(result)
            }
    }
}
