package app.utils

import org.json.JSONArray
import org.json.JSONObject

/** JSON helpers of the TV replies' parsers. */
object Extensions {
    /** The objects of a JSON array, in order. */
    fun jsonObjects(array: JSONArray): Iterator<JSONObject> = (0 until array.length()).map { array.getJSONObject(it) }.iterator()

    /** The string under key, or null when there is none. */
    fun getStringOrNull(obj: JSONObject, key: String): String? = if (obj.has(key) && !obj.isNull(key)) obj.getString(key) else null
}
