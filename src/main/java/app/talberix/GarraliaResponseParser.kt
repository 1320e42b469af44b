package app.talberix

import com.bravovik.remoteforvizio.adapters.smart.connect.types.garralia.client.GarraliaURINotFoundException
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
        // Malformed JSON or a missing STATUS or RESULT comes back as a failure and is never
        // thrown.
        return try {
            val res = JSONObject(response)
            val result = res.getJSONObject("STATUS").getString("RESULT")
            when {
                // Matched case-insensitively as a substring and checked first; SUCCESS below must
                // match exactly, case included.
                result.lowercase().contains("uri_not_found") -> {
                    Result.failure(GarraliaURINotFoundException())
                }
                result == "SUCCESS" -> Result.success(Unit)
                else -> {
                    Result.failure(Exception("Error: Unknown error (3312)"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
