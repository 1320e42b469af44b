package prefs

import android.os.Build
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import java.util.UUID

/** What this phone tells the TV at pairing, and the tokens the TVs gave it. */
object PairingPrefs {
    /** This phone's id, sent to the TV as DEVICE_ID; made once and kept. */
    fun deviceId(): String = PrefsWrapper.instance.getString("device_id", null) ?: UUID.randomUUID().toString().also { PrefsWrapper.instance.putString("device_id", it) }

    /** This phone's name, sent to the TV as DEVICE_NAME. */
    fun deviceName(): String = Build.MODEL

    /** The token the TV gave this device at pairing, kept per address. */
    fun tokenFor(device: ContactableDevice): String? = PrefsWrapper.instance.getString("garralia_token_" + device.ip, null)
}
