/*
 * Sends remote-control commands to a TV over the network through a shared CommandClient, and loads
 * a bundled app list from assets. Most command methods read the same three values (a token and
 * device IP from PrefsWrapper, and the port from App.connectedDevice), check them, build a JSON
 * payload, hand it to CommandClient, and report through a callback or a Result. sendKey maps key
 * names to codeset and code pairs that sendKeyPress sends, while app launches, input switches,
 * power-mode changes and sleep-timer reads each use their own request. Pairing is the one flow
 * that writes preferences, and it then continues in AffirmPairingCoroutine on the IO dispatcher.
 */
package app.devices.smart

import android.content.Context
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.connect.types.garralia.client.GarraliaURINotFoundException
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import commands.CommandClient
import dispatch.ErrorDispatch
import models.InputEntry
import app.launch.OpenCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import platforms.UserPlatform
import power.PowerMode
import app.garralia.timer.PowerModeEco
import app.garralia.timer.PowerModeQuickStart
import app.garralia.pairing.PairingStartResult
import prefs.PairingPrefs
import prefs.PrefsWrapper

/**
 * DeviceService names the same class as GarraliaController, and PairingResult the same type as
 * PairingStartResult, so callers may use either name.
 */
typealias DeviceService = GarraliaController
typealias PairingResult = PairingStartResult

/**
 * The controller keeps no connection state of its own, so the token, IP and port must already be
 * stored before a command can reach the device. Otherwise the call fails through its callback or
 * Result without making a request.
 */
class GarraliaController(val deviceClient: RemoteViewModel) {

    /**
     * A single CommandClient is shared by every call made through this controller.
     */
    val commandClient = CommandClient()

    companion object {
        // @JvmField exposes these eleven ports to Java callers as a plain static field rather than
        // through a getter.
        @JvmField
        val knownPorts = arrayListOf(7345, 1234, 2870, 5101, 7892, 8009, 8099, 9000, 9080, 13000, 52113)

        @JvmStatic
        fun loadAppList(context: Context, callback: (ArrayList<InputEntry>?) -> Unit) {
            // Any exception in the block, such as a missing asset, malformed JSON or an object
            // lacking one of the three keys, discards the whole list. It is printed, and the
            // callback then receives null instead of a partial list.
            val items = try {
                val jsonString = context.assets
                    .open("garralia_extra_assets/garralia_apps_merged.json")
                    .bufferedReader()
                    .use { it.readText() }
                val jsonArray = JSONArray(jsonString)
                val list = arrayListOf<InputEntry>()
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    // Each array element must have icon_url, name and full_payload, since
                    // getString throws when a key is absent. These become the InputEntry fields in
                    // that order.
                    list.add(
                        InputEntry(
                            obj.getString("icon_url"),
                            obj.getString("name"),
                            obj.getString("full_payload")
                        )
                    )
                }
                list
            } catch (e: Exception) {
                println(e)
                null
            }
            callback.invoke(items)
        }
    }

    suspend fun loadMacAddresses(device: ContactableDevice, port: Int, token: String) {
        // Only a successful fetch touches the device. A failed fetch is dropped silently and no
        // MAC addresses are added.
        commandClient.fetchMacAddresses(device.ip, port, token).onSuccess { device.addMacs(it, false) }
    }

    suspend fun pairDevice(port: Int, context: Context, device: ContactableDevice): Exception? {
        var pairingResult: PairingResult? = null

        // DEVICE_NAME and DEVICE_ID come from PairingPrefs. On failure the lambda's return leaves
        // pairDevice at once. A message containing "blocked", matched case-sensitively, becomes
        // the localized pairing-blocked error. Any other Exception is returned as is, and other
        // Throwables yield null.
        commandClient.startPairing(device.ip, port, JSONObject().put("DEVICE_NAME", PairingPrefs.deviceName()).put("DEVICE_ID", PairingPrefs.deviceId()))
            .onFailure { ex ->
                return when {
                    ex.localizedMessage?.contains("blocked", ignoreCase = false) == true -> {
                        Exception(context.getString(R.string.devMessagePairingBlocked))
                    }
                    ex is Exception -> ex
                    else -> null
                }
            }
            .onSuccess { pairingResult = it }

        // Only the success path reaches this line, because the failure branch has already
        // returned. The assertion lets the code below use pairingResult without null checks.
        pairingResult = pairingResult!!

        val key = "garralia_last_pairing_token_" + device.ip
        // The per-IP token key is read with a default of -1. Only a stored value of exactly -10
        // stops pairing here, and it does so before anything new is stored.
        if (PrefsWrapper.instance.getInt(key, -1) == -10)
            return Exception("Error: No token!")

        // Unless the device answered BLOCKED, the pairing request token and the challenge type are
        // each stored in PrefsWrapper under a key ending in the device IP.
        if (pairingResult.result != "BLOCKED") {
            PrefsWrapper.instance.putInt(
                pairingResult.pairingReqToken,
                "garralia_last_pairing_token_" + device.ip
            )
            PrefsWrapper.instance.putInt(
                pairingResult.challengeType,
                "garralia_last_challenge_type_" + device.ip
            )
        }

        // The method's result is whatever AffirmPairingCoroutine returns when it is invoked with
        // the IO-dispatcher scope, so the rest of the pairing runs off the caller's thread.
        return withContext(Dispatchers.IO) {
            AffirmPairingCoroutine(port, context, device, this@GarraliaController)(this)
        }
    }

    /**
     * The callback receives the fetched list on success. It receives null on a request failure,
     * and also when any stored value is missing. Unlike most commands here, a port of -1 is not
     * rejected.
     */
    suspend fun fetchApps(callback: (ArrayList<*>?) -> Unit) {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        if (ip != null && token != null && port != null) {
            commandClient.fetchApps(ip, port, token)
                .onSuccess { callback.invoke(it) }
                .onFailure { callback.invoke(null) }
        } else {
            callback.invoke(null)
        }
    }

    suspend fun sendRawJson(json: String, callback: (Exception?) -> Unit) {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        // An empty json string is rejected along with any missing connection value, so JSONObject
        // never has to parse an empty string.
        if (ip == null || token == null || port == null || port == -1 || json == "") {
            callback.invoke(Exception("Error 1: No connection"))
            return
        }

        // This payload is preceded by a launch of another app
        if (json == "{\"VALUE\": {\"NAME_SPACE\":3,\"APP_ID\":\"3\",\"MESSAGE\":null}}") {
            val launchSettings = JSONObject("{\"VALUE\": {\"NAME_SPACE\":2,\"APP_ID\":\"4\",\"MESSAGE\":null}}")
            // The result of this first request is ignored, so its failure does not stop the
            // requested payload from being sent next.
            commandClient.sendJsonRequest(ip, port, launchSettings, token)
        }

        // JSONObject throws if json is not valid JSON, and that exception propagates rather than
        // going to the callback. A non-Exception Throwable reaches the callback as null.
        commandClient.sendJsonRequest(ip, port, JSONObject(json), token)
            .onFailure { callback.invoke(it as? Exception) }
            .onSuccess { callback.invoke(null) }
    }

    /**
     * The device is switched to Quick Start rather than only queried. Quick Start already active
     * gives true. Eco mode triggers a MODIFY request carrying the current hashVal and gives that
     * request's success. Any other mode, or a failed read, gives false.
     */
    suspend fun isQuickStartEnabled(): Boolean {
        val mode = fetchPowerMode()
        if (mode.isFailure)
            return false

        val result = mode.getOrThrow()
        when (result) {
            is PowerModeQuickStart -> return true
            is PowerModeEco -> {}
            else -> return false
        }

        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        if (ip != null && token != null && port != null && port != -1) {
            val json = JSONObject()
                .put("REQUEST", "MODIFY")
                .put("VALUE", "Quick Start")
                .put("HASHVAL", result.hashVal)

            return commandClient
                .modifyPowerMode(ip, port, json, token)
                .isSuccess
        }

        return false
    }

    /**
     * This mirrors isQuickStartEnabled with the roles swapped. Eco already active gives true, and
     * Quick Start triggers a MODIFY to "Eco Mode" whose success is returned.
     */
    suspend fun isEcoModeEnabled(): Boolean {
        val mode = fetchPowerMode()
        if (mode.isFailure)
            return false

        val result = mode.getOrThrow()
        when (result) {
            is PowerModeEco -> return true
            is PowerModeQuickStart -> {}
            else -> return false
        }

        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        if (ip != null && token != null && port != null && port != -1) {
            val json = JSONObject()
                .put("REQUEST", "MODIFY")
                .put("VALUE", "Eco Mode")
                .put("HASHVAL", result.hashVal)

            return commandClient
                .modifyPowerMode(ip, port, json, token)
                .isSuccess
        }

        return false
    }

    /** The power mode read with the stored token. */
    suspend fun connectWithStoredToken() = fetchPowerMode()

    /**
     * A missing value or a port of -1 yields a failed Result and makes no request. Otherwise the
     * device's answer is returned unchanged.
     */
    suspend fun fetchPowerMode(): Result<PowerMode> {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        if (ip != null && token != null && port != null && port != -1)
            return commandClient.requestPowerMode(ip, port, token)

        return Result.failure(Exception("Error: Missing resources"))
    }

    suspend fun openSleepTimerSettings(callback: (Result<Any?>) -> Unit) {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        if (ip != null && token != null && port != null && port != -1) {
            val r = commandClient
                .fetchSleepTimer("/menu_native/dynamic/tv_settings/system/timers/sleep_timer", ip, port, token)

            // A success has no exception, so it also passes this test and is delivered directly.
            // Only a GarraliaURINotFoundException leads to the second path.
            if (r.exceptionOrNull() !is GarraliaURINotFoundException) {
                callback.invoke(r)
                return
            }

            // The path without "system" is tried when the first one is not found
            callback.invoke(
                commandClient.fetchSleepTimer("/menu_native/dynamic/tv_settings/timers/sleep_timer", ip, port, token)
            )
        } else
            callback.invoke(Result.failure(Exception("Error: Missing resources")))
    }

    /**
     * The names the app and input commands use: an app is launched by its payload, an input
     * switched to by its name, and the lists are the bundled app list and the TV's inputs.
     */
    suspend fun sendAppById(id: String, callback: (Exception?) -> Unit) = sendRawJson(id, callback)
    /**
     * context is not used, so this overload behaves exactly like the one above it.
     */
    suspend fun sendAppById(context: Context, id: String, callback: (Exception?) -> Unit) = sendRawJson(id, callback)
    suspend fun sendInputById(context: Context, id: String, callback: (Exception?) -> Unit) = sendModifyValue(id, callback)
    suspend fun fetchAppListOrOpenApps(context: Context, callback: OpenCallback) = loadAppList(context, callback)
    suspend fun fetchInputListOrOpenInputs(context: Context, callback: OpenCallback) = fetchApps(callback)

    /**
     * openSleepTimerSettings under the names the sleep-timer commands use.
     */
    suspend fun runWithSettings(callback: (Result<Any?>) -> Unit) = openSleepTimerSettings(callback)
    suspend fun updateSetting(callback: (Result<Any?>) -> Unit) = openSleepTimerSettings(callback)

    /**
     * Two requests are needed: the current hashVal is fetched first, then sent with the MODIFY.
     * For example, value "cast" gives {"REQUEST":"MODIFY","VALUE":"cast","HASHVAL":<fetched>}. A
     * failure at either step is passed to the callback, and the second request is skipped if the
     * first fails.
     */
    suspend fun sendModifyValue(value: String, callback: (Exception?) -> Unit) {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        // Unlike sendKeyPress and fetchPowerMode, a port of -1 is not rejected here and is passed
        // on to fetchHash.
        if (ip == null || token == null || port == null) {
            callback.invoke(Exception("Error 1: No connection"))
            return
        }

        commandClient.fetchHash(ip, port, token).fold(
            onSuccess = { hashVal ->
                val json = JSONObject()
                    .put("REQUEST", "MODIFY")
                    .put("VALUE", value)
                    .put("HASHVAL", hashVal)

                commandClient.modifyValue(ip, port, json, token).fold(
                    onSuccess = { callback.invoke(null) },
                    onFailure = { callback.invoke(it as? Exception) }
                )
            },
            onFailure = { callback.invoke(it as? Exception) }
        )
    }

    suspend fun sendKey(key: String, callback: (Exception?) -> Unit) {
        // Several names share one command. "general_settings" and "general_menu" send the same
        // key, "general_home" and "channel_garralia" both send the "cast" modify value, and each
        // "channel_N" sends the same code as the digit "N".
        when (key) {
            "general_settings",
            "general_menu" -> {
                sendKeyPress(4, 8, callback)//native menu
            }
            "general_power" -> sendKeyPress(11, 2, callback)//power
            "general_info" -> sendKeyPress(4, 6, callback)
            "general_home" -> sendModifyValue("cast", callback)
            "general_cc" -> sendKeyPress(13, 1, callback)
            "general_back" -> sendKeyPress(4, 0, callback)
            "general_pic" -> sendKeyPress(6, 0, callback)

            "volume_mute" -> sendKeyPress(5, 4, callback)
            "volume_vol_down" -> sendKeyPress(5, 0, callback)
            "volume_vol_up" -> sendKeyPress(5, 1, callback)

            "channel_chan_down" -> sendKeyPress(4, 4, callback)
            "channel_chan_up" -> sendKeyPress(4, 3, callback)

            "navigation_up" -> sendKeyPress(3, 8, callback)
            "navigation_right" -> sendKeyPress(3, 7, callback)
            "navigation_down" -> sendKeyPress(3, 0, callback)
            "navigation_left" -> sendKeyPress(3, 1, callback)
            "navigation_select" -> sendKeyPress(3, 2, callback)

            "general_exit" -> sendKeyPress(9, 0, callback)

            "general_screen" -> sendKeyPress(7, 1, callback)

            "channel_last_channel" -> sendKeyPress(8, 2, callback)

            " " -> sendKeyPress(0, 32, callback)
            "-" -> sendKeyPress(0, 45, callback)

            "1" -> sendKeyPress(0, 49, callback)
            "2" -> sendKeyPress(0, 50, callback)
            "3" -> sendKeyPress(0, 51, callback)
            "4" -> sendKeyPress(0, 52, callback)
            "5" -> sendKeyPress(0, 53, callback)
            "6" -> sendKeyPress(0, 54, callback)
            "7" -> sendKeyPress(0, 55, callback)
            "8" -> sendKeyPress(0, 56, callback)
            "9" -> sendKeyPress(0, 57, callback)
            "0" -> sendKeyPress(0, 48, callback)

            "channel_1" -> sendKeyPress(0, 49, callback)
            "channel_2" -> sendKeyPress(0, 50, callback)
            "channel_3" -> sendKeyPress(0, 51, callback)
            "channel_4" -> sendKeyPress(0, 52, callback)
            "channel_5" -> sendKeyPress(0, 53, callback)
            "channel_6" -> sendKeyPress(0, 54, callback)
            "channel_7" -> sendKeyPress(0, 55, callback)
            "channel_8" -> sendKeyPress(0, 56, callback)
            "channel_9" -> sendKeyPress(0, 57, callback)
            "channel_0" -> sendKeyPress(0, 48, callback)

            "channel_garralia" -> sendModifyValue("cast", callback)

            "media_pause" -> sendKeyPress(2, 2, callback)
            "media_ff" -> sendKeyPress(2, 0, callback)
            "media_rew" -> sendKeyPress(2, 1, callback)
            "media_play" -> sendKeyPress(2, 3, callback)

            else -> {
                // Single characters from ';' to '_' and from 'a' to '~' are sent as their character code
                val character = key.singleOrNull()
                // Each digit, the space and '-' lie below ';', which is why they are listed
                // explicitly above. Uppercase letters fall inside ';'..'_'; for example "A" gives
                // sendKeyPress(0, 65). Other keys, such as ":", "!" or multi-character names not
                // listed above, make no request and call back with null, as if they had succeeded.
                if (character != null && (character in ';'..'_' || character in 'a'..'~'))
                    sendKeyPress(0, character.code, callback)
                else
                    callback.invoke(null)
            }
        }
    }

    /**
     * codeSet and code are placed unchanged into a single-entry key list. For example, volume up
     * gives {"KEYLIST":[{"CODESET":5,"CODE":1,"ACTION":"KEYPRESS"}]}.
     */
    suspend fun sendKeyPress(codeSet: Int, code: Int, callback: (Exception?) -> Unit) {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        if (ip == null || token == null || port == null || port == -1) {
            callback.invoke(Exception("Error 2: Connection lost"))
            return
        }

        val json = JSONObject()
            .put("KEYLIST", JSONArray().apply {
                put(
                    0,
                    JSONObject()
                        .put("CODESET", codeSet)
                        .put("CODE", code)
                        .put("ACTION", "KEYPRESS")
                )
            })

        // Only the failure matters to the caller. The callback gets null on success or when the
        // Throwable is not an Exception.
        val r = commandClient.sendKeyList(ip, port, json, token).exceptionOrNull()
        callback.invoke(r as? Exception)
    }

    /**
     * Unlike the other commands, this one reports through the ErrorDispatch. The early failure
     * goes to dispatcher.callback, while a fetched result goes to dispatcher.invoke.
     */
    suspend fun connect(dispatcher: ErrorDispatch) {
        val token = PrefsWrapper.instance.getString("garralia_post_connection_token", null)
        val ip = PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        val port = App.connectedDevice?.lastConnectedPort

        // With a missing value or a port of -1, the failure goes to dispatcher.callback and no request is
        // made to the device.
        if (ip == null || token == null || (port != null && port == -1) || port == null) {
            Result.failure<Exception>(Exception("Error: Missing resources")).let { r ->
                r.exceptionOrNull().let {
                    if (it != null)
                        dispatcher.callback.invoke(Result.failure<UserPlatform>(it))
                    else
                        dispatcher.callback.invoke(Result.success<UserPlatform>(UserPlatform.USER_PLATFORM_SMARTCAST))
                }
                return
            }
        }

        // Only the fetch result reaches the dispatcher here; it is given to dispatcher as is.
        val r = commandClient.fetchConnectResult(ip, port, token)
        dispatcher.invoke(r)
    }
}
