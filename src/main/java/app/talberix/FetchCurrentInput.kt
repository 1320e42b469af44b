/*
 * Reads the current_input setting but reports only whether STATUS.RESULT was exactly SUCCESS,
 * because parseStatus discards the items. fetchCurrentHash reads the hash from the same path.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

suspend fun fetchCurrentInput(
    ip: String,
    port: Int,
    deviceId: String,
    client: VizioApiClient,
): Result<Unit> {
    return suspendCoroutine { continuation ->
        val url = RequestBuilder.buildUrl(port, ip, "/menu_native/dynamic/tv_settings/devices/current_input")
        val request = RequestBuilder.buildRequest(url, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::parseStatus))
    }
}
