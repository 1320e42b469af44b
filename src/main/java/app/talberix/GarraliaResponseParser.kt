/*
 * Turns Garralia TV JSON response bodies into Kotlin Result values; the request functions in this
 * package pass one of these parsers to ResponseCallback. Every parser returns JSON and cast errors
 * as failures instead of throwing. parseStatus checks only STATUS.RESULT. getTimerRes runs
 * parseStatus first and reads ITEMS only on success. The other parsers read ITEMS or ITEM directly
 * without checking the status. Parsers that look for a single entry stop at the first match.
 */
package app.talberix

import com.bravovik.remoteforvizio.adapters.smart.connect.types.garralia.client.GarraliaURINotFoundException
import app.garralia.pairing.AuthTokenResult
import app.garralia.pairing.PairingStartResult
import app.garralia.timer.PowerModeEco
import app.garralia.timer.PowerModeQuickStart
import app.garralia.timer.TimerRes
import app.utils.Extensions
import models.InputEntry
import org.json.JSONObject

/**
 * Parses the Garralia TV's JSON response payloads to determine if the application-level
 * operation succeeded, failed, or encountered an error (e.g. URI not found).
 */
object GarraliaResponseParser {

    /**
     * Parses a standard Garralia JSON response containing a `STATUS` object with a `RESULT` field.
     */
    fun parseStatus(response: String): Result<Unit> {
        return try {
            val res = JSONObject(response)
            val result = res.getJSONObject("STATUS").getString("RESULT")
            when {
                // This check ignores case and matches uri_not_found anywhere in RESULT, so it wins
                // over everything else. SUCCESS, by contrast, must match exactly, so "success"
                // falls through to the generic error.
                result.lowercase().contains("uri_not_found") -> {
                    Result.failure(GarraliaURINotFoundException())
                }
                result == "SUCCESS" -> Result.success(Unit)
                else -> {
                    Result.failure(Exception("Error: Unknown error (3312)"))
                }
            }
        } catch (e: Exception) {
            // A body that is not JSON, or lacks STATUS or a string RESULT, ends up here as a
            // failure carrying the JSON exception.
            Result.failure(e)
        }
    }

    /**
     * Reads ITEMS[0].VALUE as an array of inputs. It keeps entries that have both NAME and CNAME
     * and are not marked invisible; a missing VISIBLE counts as visible.
     */
    fun getAllInputs(json: String): Result<List<InputEntry>> = run {
        val list = ArrayList<InputEntry>()
        var result: Result<List<InputEntry>> = Result.success(list)
        try {
            // Only the first ITEMS entry is used; an empty ITEMS array throws and yields a
            // failure.
            val jsonArray = JSONObject(json).getJSONArray("ITEMS").getJSONObject(0)
                .getJSONArray("VALUE")
            val iterator = Extensions.jsonObjects(jsonArray)
            while (iterator.hasNext()) {
                val item = iterator.next()
                try {
                    var inputName = Extensions.getStringOrNull(item, "NAME") ?: continue
                    val visible = item.optBoolean("VISIBLE", true)
                    val cname = Extensions.getStringOrNull(item, "CNAME")
                    if (cname == null || !visible) {
                        continue
                    }
                    // the cast input is shown under its own label
                    if (cname.lowercase() == "cast") {
                        // Any case of cast matches; for example, CNAME "Cast" with any NAME gives
                        // an entry named "GARRALIA Home" whose cname stays "Cast".
                        inputName = "GARRALIA Home"
                    }
                    // The first InputEntry argument is always null here.
                    list.add(InputEntry(null, inputName, cname))
                } catch (e: Exception) {
                    // An error on one entry discards the whole list, including entries already
                    // added, and stops the scan.
                    result = Result.failure(e)
                    break
                }
            }
        } catch (e: Exception) {
            result = Result.failure(e)
        }
        result
    }

    /**
     * STATUS is not checked, so an error body without ITEMS becomes a JSON failure rather than a
     * status failure.
     */
    fun getCurrentHashVal(json: String): Result<Long> = run {
        try {
            Result.success(
                JSONObject(json).getJSONArray("ITEMS").getJSONObject(0).getLong("HASHVAL")
            )
        } catch (e: Exception) {
            Result.failure<Long>(e)
        }
    }

    /**
     * Scans ITEMS for the first entry whose CNAME is power_mode, in any case, and whose VALUE
     * contains quick start or eco. Quick start is tested first, and the result carries that
     * entry's HASHVAL.
     */
    fun getPowerModeCurrentHashVal(json: String): Result<Any> = run {
        var result: Result<Any>
        try {
            val jsonArray = JSONObject(json).getJSONArray("ITEMS")
            val iterator = Extensions.jsonObjects(jsonArray)
            while (true) {
                if (!iterator.hasNext()) {
                    // Reached when ITEMS is empty or no entry matched.
                    result = Result.failure(Exception("Error: No power type"))
                    break
                }
                val item = iterator.next()
                // Entries without a CNAME or without a string VALUE are skipped. A power_mode
                // entry with any other value also lets the scan continue.
                val cname = Extensions.getStringOrNull(item, "CNAME") ?: continue
                val value = Extensions.getStringOrNull(item, "VALUE")
                if (value != null) {
                    val lowerValue = value.lowercase()
                    // HASHVAL is read before the CNAME check, so a missing HASHVAL on any earlier
                    // entry with a VALUE fails the whole parse.
                    val hash = item.getLong("HASHVAL")
                    if (cname.lowercase() == "power_mode") {
                        // Example: VALUE "Eco Mode" lowercases to "eco mode", misses quick start,
                        // matches eco and gives PowerModeEco(hash).
                        if (lowerValue.contains("quick start", false)) {
                            result = Result.success(PowerModeQuickStart(hash))
                            break
                        }
                        if (lowerValue.contains("eco", false)) {
                            result = Result.success(PowerModeEco(hash))
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            result = Result.failure(e)
        }
        result
    }

    /**
     * Builds the TimerRes from HASHVAL and the string VALUE of the first ITEMS entry. A status
     * failure, including uri_not_found, is passed through unchanged.
     */
    fun getTimerRes(json: String): Result<TimerRes> = run {
        val status = parseStatus(json)
        val error = status.exceptionOrNull()
        if (error == null) {
            try {
                val jsonObject = JSONObject(json).getJSONArray("ITEMS").getJSONObject(0)
                val hash = jsonObject.getLong("HASHVAL")
                val value = jsonObject.getString("VALUE")
                val timer = TimerRes()
                timer.hashVal = hash
                timer.timeSet = value
                Result.success(timer)
            } catch (e: Exception) {
                Result.failure<TimerRes>(e)
            }
        } else {
            Result.failure<TimerRes>(error)
        }
    }

    /**
     * A non-SUCCESS result still returns success, with authToken never assigned, so callers must
     * check the token. The body is parsed twice, once for STATUS and once for ITEM.
     */
    fun getGarraliaTokenHolder(json: String): Result<AuthTokenResult> = run {
        try {
            val authResult = AuthTokenResult()
            if (JSONObject(json).getJSONObject("STATUS").getString("RESULT") == "SUCCESS") {
                authResult.authToken = JSONObject(json).getJSONObject("ITEM").getString("AUTH_TOKEN")
            }
            Result.success(authResult)
        } catch (e: Exception) {
            Result.failure<AuthTokenResult>(e)
        }
    }

    /**
     * Both fields start at -1 and stay there on the blocked path. A DETAIL containing the exact
     * lowercase text blocked fails with DETAIL as the message.
     */
    fun getPairingTokenAndChallengeHolder(json: String): Result<PairingStartResult> = run {
        val pairing = PairingStartResult()
        var result: Result<PairingStartResult> = Result.success(pairing)
        pairing.pairingReqToken = -1
        pairing.challengeType = -1
        try {
            val root = JSONObject(json)
            var detail: String? = null
            var status: JSONObject? = null
            try {
                status = root.getJSONObject("STATUS")
            } catch (e: Exception) {
                // a missing STATUS only means there is no DETAIL to check
            }
            if (status != null) {
                detail = Extensions.getStringOrNull(status, "DETAIL")
            }
            if (detail != null && detail.contains("blocked", false)) {
                result = Result.failure(Exception(detail))
            } else {
                // Outside the blocked case, ITEM, its two integer fields and STATUS.RESULT are all
                // required. STATUS is looked up again here, so a missing STATUS fails at this
                // point even though the earlier lookup tolerated it.
                val item = root.getJSONObject("ITEM")
                pairing.pairingReqToken = item.getInt("PAIRING_REQ_TOKEN")
                pairing.challengeType = item.getInt("CHALLENGE_TYPE")
                pairing.result = root.getJSONObject("STATUS").getString("RESULT")
            }
        } catch (e: Exception) {
            result = Result.failure(e)
        }
        result
    }

    /**
     * Finds the first ITEMS entry named exactly Manual Setup and collects WIFI_MAC and then
     * RJ45_MAC from its VALUE object, skipping either one if absent.
     */
    fun getWiFiMACAddr(json: String): Result<List<String>> = run {
        var result: Result<List<String>>
        try {
            val jsonArray = JSONObject(json).getJSONArray("ITEMS")
            val macs = ArrayList<String>()
            result = Result.success(macs)
            val length = jsonArray.length()
            var i = 0
            while (true) {
                if (i >= length) {
                    // Reached only when no entry is named Manual Setup; the failure wraps an Error
                    // rather than an Exception.
                    result = Result.failure(Error("Error: No MAC in response"))
                    break
                }
                // A non-object entry fails the cast, and with it the whole parse.
                val item = jsonArray.get(i) as JSONObject
                if (item.getString("NAME") == "Manual Setup") {
                    val wifiMac = Extensions.getStringOrNull(item.getJSONObject("VALUE"), "WIFI_MAC")
                    if (wifiMac != null) {
                        macs.add(wifiMac)
                    }
                    val ethernetMac = Extensions.getStringOrNull(item.getJSONObject("VALUE"), "RJ45_MAC")
                    if (ethernetMac != null) {
                        macs.add(ethernetMac)
                    }
                    // The scan ends at the first Manual Setup entry, and success may carry an
                    // empty list when it holds neither MAC.
                    break
                }
                i++
            }
        } catch (e: Exception) {
            result = Result.failure(e)
        }
        result
    }
}
