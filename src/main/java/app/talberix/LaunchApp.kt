/*
 * Sends the given app-launch JSON to the TV's /app/launch path, optionally with a device ID. It
 * suspends until parseStatus reports success or failure.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

suspend fun launchApp(
    ip: String,
    port: Int,
    client: VizioApiClient,
    jsonObj: JSONObject,
    deviceId: String?,
): Result<Unit> {
    return suspendCoroutine { continuation ->
        val cmdLaunchApp = "https://$ip:$port/app/launch"
        val request = client.buildRequest(jsonObj, cmdLaunchApp, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::parseStatus))
    }
}
