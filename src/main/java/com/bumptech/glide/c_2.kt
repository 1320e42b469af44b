package com.bumptech.glide

import android.os.Build
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import prefs.PrefsWrapper
import java.util.UUID

/**
 * The minified name of the preferences store and its helpers, kept for its many callers.
 */
@Suppress("ClassName")
object c_2 {
    /** The preferences store. */
    fun q() = PrefsWrapper.instance

    /** This phone's id, sent to the TV as DEVICE_ID; made once and kept. */
    fun r(): String = q().getString("device_id", null) ?: UUID.randomUUID().toString().also { q().putString("device_id", it) }

    /** This phone's name, sent to the TV as DEVICE_NAME. */
    fun s(): String = Build.MODEL

    /** The token the TV gave this device at pairing, kept per address. */
    fun y(device: ContactableDevice): String? = q().getString("garralia_token_" + device.ip, null)
}
