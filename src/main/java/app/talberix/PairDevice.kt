package app.talberix

import app.api.GarraliaApiClient
import app.garralia.parser.JsonResponseParser
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Pairing is sent without an auth token; the result is null or a nullable String paired with an
 * Int.
 */
suspend fun pairDevice(ip: String, port: Int, client: GarraliaApiClient, payload: JSONObject): Result<Pair<String?, Int>?> =
    suspendCoroutine { k ->
      val request = client.buildRequest(payload, "https://$ip:$port/pairing/pair", null)
      client.httpClient.newCall(request)
              .enqueue(JsonResponseParser(29, k, GarraliaResponseParser::getGarraliaTokenHolder))
    }
