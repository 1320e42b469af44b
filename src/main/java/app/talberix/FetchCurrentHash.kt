/*
 * Reads the current_input setting and returns only the HASHVAL of its first item, through
 * getCurrentHashVal. fetchCurrentInput reads the same path but keeps only the status.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

suspend fun fetchCurrentHash(
    ip: String,
    port: Int,
    deviceId: String,
    client: VizioApiClient,
): Result<Any?> {
    return suspendCoroutine { continuation ->
        val url = RequestBuilder.buildUrl(port, ip, "/menu_native/dynamic/tv_settings/devices/current_input")
        val request = RequestBuilder.buildRequest(url, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::getCurrentHashVal))
    }
}
