/*
 * Sends the given JSON arguments to the current_input setting path, with an optional device ID. It
 * reports only whether STATUS.RESULT came back as SUCCESS, while fetchCurrentInput and
 * fetchCurrentHash read the same path.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

suspend fun sendCurrentInput(
    ip: String,
    port: Int,
    client: VizioApiClient,
    jsonArgs: JSONObject,
    deviceId: String?,
): Result<Unit> {
    return suspendCoroutine { continuation ->
        val cmdCurrentInput = "https://$ip:$port/menu_native/dynamic/tv_settings/devices/current_input"
        val request = client.buildRequest(jsonArgs, cmdCurrentInput, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::parseStatus))
    }
}
