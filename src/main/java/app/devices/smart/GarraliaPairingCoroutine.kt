/*
 * Connects to a device and reports the outcome as events on deviceClient's statusLiveData, not as
 * a return value. It first tries to reuse a saved token by validating it on the chosen port. If
 * that fails, it probes the known ports with a pairing-cancel request, runs full pairing on the
 * first port that answers, and then loads MAC addresses. The method returns silently whenever the
 * launcher scope is no longer active after a network call.
 */
package app.devices.smart

import android.content.Context
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import events.ConnectedEvent
import events.ErrorEvent
import events.PairingStartedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.json.JSONObject
import platforms.UserPlatform
import prefs.PairingPrefs
import prefs.PrefsWrapper

class GarraliaPairingCoroutine(private val device: ContactableDevice, private val client: DeviceService,
                            private val context: Context) {

    suspend operator fun invoke(launcher: CoroutineScope) {
            // Cleared first. In this method it is written back only after a saved token validates.
            PrefsWrapper.instance.putString("garralia_post_connection_token", null)
            val token: String? = PairingPrefs.tokenFor(device)
            val port: Int?
            val savedPort: Int = PrefsWrapper.instance
                .getInt("garralia_last_used_port", -1)
            // A value other than -1 under garralia_last_used_port takes priority over the device's
            // own last port and is copied onto the device.
            if (savedPort != -1) {
                // The saved port is used once. Removing it makes the next run fall back to
                // device.lastConnectedPort.
                PrefsWrapper.instance.remove("garralia_last_used_port")
                device.lastConnectedPort = savedPort
                port = savedPort
            } else {
                port = device.lastConnectedPort
            }
            // The fast path needs both a stored token and a port. A failed validation falls
            // through to port probing instead of reporting an error.
            if (token != null && port != null) {
                val response = client.commandClient.validateToken(device.ip, port, token)
                // Checking isActive after each network call lets a cancelled caller stop without
                // any events being posted.
                if (!launcher.isActive) {
                    return
                }
                if (response.isSuccess) {
                    client.loadMacAddresses(device, port, token)
                    PrefsWrapper.instance.putString("garralia_post_connection_token", token)
                    client.deviceClient?.let {
                        it.statusLiveData.postValue(ConnectedEvent(UserPlatform.USER_PLATFORM_SMARTCAST))
                    }
                    return
                }
            }

            // Try each known port until one accepts a pairing cancel request
            var attempt = 0
            var pairingPort: Int? = null
            // Ports are tried in knownPorts order and the first success wins. attempt starts
            // at 1 for the progress text.
            for (candidate in DeviceService.knownPorts) {
                attempt++
                client.deviceClient?.showProgress(context.getString(R.string.connection_attempt) + " " + attempt, 0.1f)
                val ip: String = device.ip
                // The request reuses this ip's stored challenge type and pairing token, or -1 if
                // none was stored, with a fixed response value. Only whether the call succeeds is
                // used.
                val cancelRequest = JSONObject()
                    .put("DEVICE_ID", PairingPrefs.deviceId())
                    .put("CHALLENGE_TYPE", PrefsWrapper.instance.getInt("garralia_last_challenge_type_" + device.ip, -1))
                    .put("RESPONSE_VALUE", "1111")
                    .put("PAIRING_REQ_TOKEN", PrefsWrapper.instance.getInt("garralia_last_pairing_token_" + device.ip, -1))
                // For example, with three known ports where only the second answers, the progress
                // text shows attempt 1 and then attempt 2, and pairingPort is the second port.
                val result = client.commandClient.cancelPairing(ip, candidate, cancelRequest)
                if (!launcher.isActive) {
                    return
                }
                if (result.isSuccess) {
                    pairingPort = candidate
                    break
                }
            }
            // Still null means every known port failed, or knownPorts is empty. This is posted as
            // a non-fatal ErrorEvent.
            if (pairingPort == null) {
                client.deviceClient?.let {
                    val error = Exception(context.getString(R.string.could_not_connect))
                    it.statusLiveData.postValue(ErrorEvent().apply {
                        exception = error
                        fatal = false
                    })
                }
                return
            }

            client.deviceClient?.let {
                it.statusLiveData.postValue(PairingStartedEvent)
            }
            client.deviceClient?.showProgress(context.getString(R.string.tv_is_connected).toString(), 0.8f)
            // A non-null return from pairDevice is posted as a non-fatal ErrorEvent, and the
            // connection stops there.
            val error: Exception? = client.pairDevice(pairingPort, context, device)
            if (error != null) {
                client.deviceClient?.let {
                    it.statusLiveData.postValue(ErrorEvent().apply {
                        exception = error
                        fatal = false
                    })
                }
                return
            }
            client.deviceClient?.showProgress(context.getString(R.string.finishing_pairing).toString(), 0.95f)
            // Throws if no token is found for the device after pairDevice returned no error.
            val newToken: String = PairingPrefs.tokenFor(device)!!
            // MAC addresses are loaded on the port that answered the probe, as the fast path does
            // with the validated port.
            client.loadMacAddresses(device, pairingPort, newToken)
            client.deviceClient?.let {
                it.statusLiveData.postValue(ConnectedEvent(UserPlatform.USER_PLATFORM_SMARTCAST))
            }
    }
}
