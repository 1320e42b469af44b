package app.talberix

import app.api.GarraliaApiClient
import app.garralia.pairing.PairingStartResult
import callbacks.ResponseCallback
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Sent without an auth token; the result holds the pairing token and challenge type.
 */
suspend fun beginPairing(ip: String, port: Int, client: GarraliaApiClient, payload: JSONObject): Result<PairingStartResult> =
    suspendCoroutine { k ->
      val request = client.buildRequest(payload, "https://$ip:$port/pairing/start", null)
      client.httpClient.newCall(request)
              .enqueue(ResponseCallback(k, GarraliaResponseParser::getPairingTokenAndChallengeHolder))
    }
