package app.talberix

import app.api.GarraliaApiClient
import callbacks.ResponseCallback
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Sends a command to the TV API endpoint at [innerPath].
 *
 * [innerPath] is appended to the device's "https://ip:port" to form the full URL.
 */
suspend fun sendRawRequest(
        ip: String,
        port: Int,
        innerPath: String,
        client: GarraliaApiClient,
        payload: JSONObject,
        token: String?): Result<Unit> =
        suspendCoroutine { k ->
            val request = client.buildRequest(payload, "https://$ip:$port$innerPath", token)
            client.httpClient.newCall(request)
                    .enqueue(ResponseCallback(k, GarraliaResponseParser::parseStatus))
        }
