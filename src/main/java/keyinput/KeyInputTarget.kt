package keyinput

import android.content.Context

/**
 * Sends a named key (see DeviceService.sendKey) to the TV.
 */
interface KeyInputTarget {
    suspend fun sendKey(context: Context, key: String, callback: (Exception?) -> Unit)
}
