/*
 * Collects a pairing code from the user, sends it with the stored challenge data to finish
 * pairing, and saves the returned token on the device and in prefs. It launches
 * PairingDialogCoroutine on the main dispatcher with a CompletableDeferred, then suspends until
 * that deferred is completed. It returns null on success and an Exception on cancellation or
 * request failure. When the response carries no token, it shows a retry message and runs a fresh
 * instance.
 */
package app.devices.smart

import android.content.Context
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import prefs.PairingPrefs
import prefs.PrefsWrapper

class AffirmPairingCoroutine(private val port: Int, private val context: Context,
                             private val device: ContactableDevice, private val client: DeviceService) {

    suspend operator fun invoke(launcher: CoroutineScope): Exception? {
            val codeResult = CompletableDeferred<String?>()
            launcher.launch(Dispatchers.Main) {
                PairingDialogCoroutine(client, codeResult)(this)
            }
            val pin1: String? = codeResult.await()
            // A null code means the dialog was cancelled or could not be shown. The scope check
            // stops the work if the caller went away while the dialog was open.
            if (pin1 == null || !launcher.isActive) {
                return Exception("Cancelled!")
            }
            // Both stored values default to -1 when nothing was saved for this device's ip.
            val challengeType = PrefsWrapper.instance
                .getInt("garralia_last_challenge_type_" + device.ip, -1)
            val pairingToken = PrefsWrapper.instance
                .getInt("garralia_last_pairing_token_" + device.ip, -1)
            val payload = JSONObject()
                .put("DEVICE_ID", PairingPrefs.deviceId())
                .put("CHALLENGE_TYPE", challengeType)
                .put("RESPONSE_VALUE", pin1)
                .put("PAIRING_REQ_TOKEN", pairingToken)
            // A failed Result ends the attempt with an error instead of asking for the code again.
            val response = client.commandClient.finishPairing(device.ip, port, payload).getOrNull()
                ?: return Exception("Error: TV affirm failure (33)!")
            val token: String? = response.authToken
            if (token != null) {
                PairingPrefs.tokenFor(device)
                device.token = token
                PrefsWrapper.instance.putString("garralia_post_connection_token", token)
                device.lastConnectedPort = port
                return null
            }
            client.deviceClient?.showProgress(context.getString(R.string.code_unsuccessful_please_try_again), 0.5f)
            // No token came back: ask for the code again
            return withContext(Dispatchers.IO) {
                // Each retry starts a new instance in a new IO scope. The loop ends only when a
                // token arrives, the user cancels, or finishPairing fails.
                AffirmPairingCoroutine(port, context, device, client)(this)
            }
    }
}
