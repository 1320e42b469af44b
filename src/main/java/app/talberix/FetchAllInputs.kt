/*
 * Requests the TV's current_inputs setting for the given device ID. It suspends until getAllInputs
 * turns the body into the list of visible named inputs, or into a failure.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

suspend fun fetchAllInputs(
    ip: String,
    port: Int,
    deviceId: String,
    client: VizioApiClient,
): Result<Any?> {
    return suspendCoroutine { continuation ->
        val url = RequestBuilder.buildUrl(port, ip, "/menu_native/dynamic/tv_settings/devices/current_inputs")
        val request = RequestBuilder.buildRequest(url, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::getAllInputs))
    }
}
