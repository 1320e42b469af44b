/*
 * Turns a device-info JSON reply into display rows and fetches that reply. fetchDeviceInfo runs
 * FetchDeviceInfoCoroutine on the IO dispatcher, which hands parseDeviceDetails over as the
 * transform for the response. parseDeviceDetails picks out ITEMS[0].VALUE, and flattenJson appends
 * one DetailRow per plain value to a single shared list.
 */
package device.info

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import details.DetailRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DeviceInfoParser {
    // Collects every plain value, descending into nested objects and skipping arrays.
    @JvmStatic
    fun flattenJson(
        root: ArrayList<DetailRow>,
        json: JSONObject,
    ) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Nested objects feed the same list, so their keys become rows with no prefix from the
            // parent key.
            when (val value = json[key]) {
                is JSONArray -> Unit
                is JSONObject -> flattenJson(root, value)
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val label =
                        key.split('_').joinToString(" ", transform = MappingFunction.CAPITALIZE as (String) -> CharSequence)
                    // The capitalized form is not used; an empty label fails here.
                    label[0].uppercaseChar() + label.substring(1)
                    root.add(DetailRow(label, label, value.toString()))
                }
            }
        }
    }

    /**
     * The rows of a device-info reply: ITEMS[0].VALUE, flattened.
     */
    @JvmStatic
    fun parseDeviceDetails(json: String): Result<Any?> =
        try {
            // Malformed text, a missing key, an empty ITEMS array or a non-object entry throws
            // JSONException, which becomes a failed Result.
            val jsonObject = JSONObject(json).getJSONArray("ITEMS").getJSONObject(0)
                .getJSONObject("VALUE")
            val list = ArrayList<DetailRow>()
            flattenJson(list, jsonObject)
            Result.success(list)
        } catch (e: JSONException) {
            Result.failure<ArrayList<DetailRow>>(e)
        }

    suspend fun fetchDeviceInfo(
        device: ContactableDevice,
        port: Int,
        query: String,
    ): Result<Any?> =
        withContext(Dispatchers.IO) {
            FetchDeviceInfoCoroutine(device, port, query).invoke()
        }
}
