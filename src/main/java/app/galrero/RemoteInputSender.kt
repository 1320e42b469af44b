/*
 * Sends key presses and typed text to the device through the holder's RemoteViewModel, pausing
 * between sends. pressKeys repeats its key lookup count times and sends each match with a 100 ms
 * gap. If nothing matched, it reports an error through callback. typeText sends the text one
 * character at a time through the media handler. Both return silently when the holder is null.
 */
package app.galrero

import android.content.Context
import app.command.DeviceInfo
import app.command.SettingsInfo
import app.defaults.Defaults
import app.device.DeviceHolder
import app.garralia.timer.KeyCode
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.R
import kotlinx.coroutines.delay

class RemoteInputSender(

        val adapter: DeviceHolder?
) {
    suspend fun pressKeys(context: Context, request: SettingsInfo, callback: (Any?) -> Unit) {
        val key = adapter ?: return
        val viewModel = key.adapter as RemoteViewModel
        var sentAny = false
        var i = 0
        // A count of zero or less skips the loop entirely, so sentAny stays false and the error
        // callback fires.
        while (i < request.count) {
            val codeString = request.keyName
            // A key matches when the part of its name after the last underscore equals the requested name
            val keyCode = KeyCode.values().find { it.name.substring(it.name.lastIndexOf('_') + 1) == codeString }
            if (keyCode != null) {
                viewModel.sendKey(context, keyCode.name, callback)
                sentAny = true
                delay(100L)
            }
            i++
        }
        if (!sentAny) {
            callback.invoke(Exception(context.getString(R.string.tvControl_noValidKeysSpecified)))
        }
    }

    suspend fun typeText(context: Context, request: DeviceInfo, callback: (Any?) -> Unit) {
        val key = adapter ?: return
        // A view model of another type, or one with no media handler, ends the call silently.
        val viewModel = key.adapter as? RemoteViewModel ?: return
        val mediaHandler = viewModel.mediaHandler ?: return
        for (character in request.text) {
            // The wait comes before every character, including the first, so a five-character text
            // takes at least two seconds.
            delay(400L)
            mediaHandler.send(character.toString(), callback)
        }
    }

    companion object {
        @JvmStatic
        fun createDefaults(): Defaults {
            // String resource ids
            val initial = arrayListOf(2131886901, 2131886902, 2131886976)
            val defaults = Defaults()
            defaults.items = initial
            return defaults
        }
    }
}
