/*
 * Reads the system power_mode setting and resolves it to a Quick Start or Eco power-mode object
 * carrying that setting's hash. It fails when neither label is found.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

suspend fun fetchPowerMode(
    ip: String,
    port: Int,
    deviceId: String,
    client: VizioApiClient,
): Result<Any?> {
    return suspendCoroutine { continuation ->
        val url = RequestBuilder.buildUrl(port, ip, "/menu_native/dynamic/tv_settings/system/power_mode")
        val request = RequestBuilder.buildRequest(url, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::getPowerModeCurrentHashVal))
    }
}
