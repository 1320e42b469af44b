/*
 * Reads whatever settings path the caller passes as cmd and parses the first item into a TimerRes
 * of hash and value. It fails unless the status is SUCCESS.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

suspend fun fetchTimerRes(
    ip: String,
    port: Int,
    cmd: String,
    deviceId: String,
    client: VizioApiClient,
): Result<Any?> {
    return suspendCoroutine { continuation ->
        val requestWithUrl = RequestBuilder.buildUrl(port, ip, cmd)
        val request = RequestBuilder.buildRequest(requestWithUrl, deviceId)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::getTimerRes))
    }
}
