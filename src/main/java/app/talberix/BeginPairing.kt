package app.talberix

import app.api.GarraliaApiClient
import app.garralia.parser.JsonResponseParser
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Sent without an auth token; the result is null or a nullable Int paired with an Int.
 */
suspend fun beginPairing(ip: String, port: Int, client: GarraliaApiClient, payload: JSONObject): Result<Pair<Int?, Int>?> =
    suspendCoroutine { k ->
      val request = client.buildRequest(payload, "https://$ip:$port/pairing/start", null)
      client.httpClient.newCall(request)
              .enqueue(JsonResponseParser(29, k, GarraliaResponseParser::getPairingTokenAndChallengeHolder))
    }
