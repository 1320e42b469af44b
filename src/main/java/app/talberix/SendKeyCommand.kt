/*
 * Posts a key command payload to the TV's /key_command/ path over HTTPS with an optional token,
 * and suspends until the callback resumes with parseStatus's result.
 */
package app.talberix

import app.api.GarraliaApiClient
import callbacks.ResponseCallback
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

suspend fun sendKeyCommand(
        ip: String,
        port: Int,
        client: GarraliaApiClient,
        payload: JSONObject,
        token: String?): Result<Unit> =
        suspendCoroutine { k ->
            val request = client.buildRequest(payload, "https://$ip:$port/key_command/", token)
            client.httpClient.newCall(request)
                    .enqueue(ResponseCallback(k, GarraliaResponseParser::parseStatus))
        }
