package app.talberix

import app.api.GarraliaApiClient
import app.garralia.parser.JsonResponseParser
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Shares the key command's status parser, so success is only the Boolean from getStatusResultFine;
 * token may be null.
 */
suspend fun setPowerMode(
        ip: String,
        port: Int,
        client: GarraliaApiClient,
        payload: JSONObject,
        token: String?): Result<Boolean> =
        suspendCoroutine { k ->
            val request = client.buildRequest(payload, "https://$ip:$port/menu_native/dynamic/tv_settings/system/power_mode", token)
            client.httpClient.newCall(request)
                    .enqueue(JsonResponseParser(29, k, GarraliaResponseParser::getStatusResultFine))
        }
