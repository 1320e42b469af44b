package app.talberix

import app.api.GarraliaApiClient
import app.garralia.pairing.AuthTokenResult
import callbacks.ResponseCallback
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * Pairing is sent without an auth token; the result holds the auth token when the PIN was right.
 */
suspend fun pairDevice(ip: String, port: Int, client: GarraliaApiClient, payload: JSONObject): Result<AuthTokenResult> =
    suspendCoroutine { k ->
      val request = client.buildRequest(payload, "https://$ip:$port/pairing/pair", null)
      client.httpClient.newCall(request)
              .enqueue(ResponseCallback(k, GarraliaResponseParser::getGarraliaTokenHolder))
    }
