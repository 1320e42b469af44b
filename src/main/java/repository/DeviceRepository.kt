/*
 * Keeps saved TVs in memory and in the preferences store as one JSON array. reload parses the
 * stored array into devices, and save rewrites the whole array from the in-memory list. A save
 * loads the list first when it was never read, replaces any device with the same id and appends
 * the saved one at the end. saveConnected reuses the device itself, or a saved one with the same
 * IP, before making a new one with a random id.
 */
package repository

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import prefs.PrefsWrapper

/**
 * The saved TVs, kept as JSON in the preferences store under "saved_devices".
 */
object DeviceRepository {
    var devices: List<SavedContactableDevice>? = null
        private set

    fun reload() {
        // With no stored value the text "[]" is parsed, so devices becomes an empty list.
        val array = JSONArray(PrefsWrapper.instance.getString(KEY, null) ?: "[]")
        devices = (0 until array.length()).map { index ->
            val json = array.getJSONObject(index)
            // Empty or absent name, nickname and avatar fields read back as null, and the port is
            // set only when one was stored.
            SavedContactableDevice(json.getString("id"), json.getString("ip"), json.optString("name").ifEmpty { null }).apply {
                nickname = json.optString("nickname").ifEmpty { null }
                avatarName = json.optString("avatarName").ifEmpty { null }
                if (json.has("port")) lastConnectedPort = json.getInt("port")
                val macs = json.optJSONArray("macs") ?: JSONArray()
                addMacs((0 until macs.length()).map { macs.getString(it) }, false)
            }
        }
    }

    /**
     * Adds the device, or replaces the saved one with the same id.
     */
    suspend fun save(device: SavedContactableDevice): Boolean = withContext(Dispatchers.IO) {
        if (devices == null) reload()
        // Filtering by id and then appending moves a replaced device to the end; saving B into [A,
        // B, C] gives [A, C, B].
        devices = devices!!.filter { it.id != device.id } + device
        val array = JSONArray()
        devices!!.forEach {
            // With org.json, putting a null value leaves the key out, and reload then reads that
            // field back as null.
            array.put(JSONObject().put("id", it.id).put("ip", it.ip).put("name", it.name).put("nickname", it.nickname)
                .put("avatarName", it.avatarName).put("port", it.lastConnectedPort).put("macs", JSONArray(it.macs)))
        }
        PrefsWrapper.instance.putString(KEY, array.toString())
        true
    }

    /**
     * Keeps a TV that was just connected, as a new saved TV unless it is one already.
     */
    suspend fun saveConnected(device: ContactableDevice): Boolean {
        if (devices == null) reload()
        // A device that is not already a saved one is matched by IP; when no IP matches, it gets a
        // new random id.
        val saved = device as? SavedContactableDevice ?: devices!!.firstOrNull { it.ip == device.ip }
            ?: SavedContactableDevice(UUID.randomUUID().toString(), device.ip, device.name)
        saved.lastConnectedPort = device.lastConnectedPort
        saved.addMacs(device.macs, false)
        return save(saved)
    }

    suspend fun saveNickname(nickname: String, device: SavedContactableDevice): Boolean {
        device.nickname = nickname
        return save(device)
    }

    suspend fun saveAvatar(device: SavedContactableDevice): Boolean = save(device)

    private const val KEY = "saved_devices"
}
