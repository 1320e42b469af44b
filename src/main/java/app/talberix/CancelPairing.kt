/*
 * Sends a pairing-cancel request carrying the given JSON to the TV over HTTPS, with no device ID.
 * It suspends until parseStatus turns the response into success or failure.
 */
package app.talberix

import api.VizioApiClient
import callbacks.ResponseCallback
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

suspend fun cancelPairing(
    ip: String,
    port: Int,
    client: VizioApiClient,
    jsonObj: JSONObject,
): Result<Unit> {
    return suspendCoroutine { continuation ->
        val urlCancel = "https://$ip:$port/pairing/cancel"
        val request = client.buildRequest(jsonObj, urlCancel, null)

        client.httpClient.newCall(request)
            .enqueue(ResponseCallback(continuation, GarraliaResponseParser::parseStatus))
    }
}
