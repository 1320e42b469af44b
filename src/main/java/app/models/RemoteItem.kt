package app.models

import com.google.gson.JsonArray

/**
 * A remote of the remotes carousel: its image is stored under [key]; [state] is its SessionState name.
 * A remote whose page shows buttons (the Wi-Fi one) has its image's [width] and [height] and its [buttons] (each a
 * key name, a short word and its rectangle in image pixels).
 */
class RemoteItem(val key: String, val name: String, val state: String, val width: Int, val height: Int, val buttons: JsonArray?)
