/*
 * Reads the TV's network settings and reduces them to the Wi-Fi and Ethernet MAC addresses held by
 * the item named Manual Setup.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

suspend fun fetchNetworkSettings(
    ip: String,
    port: Int,
    deviceId: String,
    client: VizioApiClient,
): Result<Any?> {
    // Suspends until ResponseCallback resumes it with whatever GarraliaResponseParser.getWiFiMACAddr
    // produces from the response.
    return suspendCoroutine { continuation ->
        val url = RequestBuilder.buildUrl(port, ip, "/menu_native/dynamic/tv_settings/network")
        val request = RequestBuilder.buildRequest(url, deviceId)

        // The result fails when no Manual Setup item exists. It succeeds with a possibly empty
        // list otherwise.
        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::getWiFiMACAddr))
    }
}
