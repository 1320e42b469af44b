package app.talberix

import app.api.GarraliaApiClient
import callbacks.ResponseCallback
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Shares the key command's status parser, so success is only parseStatus's success;
 * token may be null.
 */
suspend fun setPowerMode(
        ip: String,
        port: Int,
        client: GarraliaApiClient,
        payload: JSONObject,
        token: String?): Result<Unit> =
        suspendCoroutine { k ->
            val request = client.buildRequest(payload, "https://$ip:$port/menu_native/dynamic/tv_settings/system/power_mode", token)
            client.httpClient.newCall(request)
                    .enqueue(ResponseCallback(k, GarraliaResponseParser::parseStatus))
        }
