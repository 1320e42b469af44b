/*
 * Wraps the talberix endpoint functions as suspend methods. Each one passes the address, port, any
 * JSON body and the token straight through, with this client as the API client argument. Results
 * come back as those functions return them, except in the three methods that narrow them with
 * casts.
 */
package commands

import app.api.GarraliaApiClient
import app.talberix.beginPairing
import app.talberix.cancelPairing
import app.talberix.fetchAllInputs
import app.talberix.fetchCurrentHash
import app.talberix.fetchCurrentInput
import app.talberix.fetchNetworkSettings
import app.talberix.fetchPowerMode
import app.talberix.fetchTimerRes
import app.talberix.launchApp
import app.talberix.pairDevice
import app.talberix.sendCurrentInput
import app.talberix.sendKeyCommand
import app.talberix.sendRawRequest
import app.talberix.setPowerMode
import org.json.JSONObject
import power.PowerMode

/**
 * The TV's commands, each through the talberix call of its endpoint.
 */
class CommandClient : GarraliaApiClient() {
    /**
     * validateToken and fetchConnectResult make the same current-input request; only the name
     * differs.
     */
    suspend fun validateToken(ip: String, port: Int, token: String) = fetchCurrentInput(ip, port, token, this)
    suspend fun fetchConnectResult(ip: String, port: Int, token: String) = fetchCurrentInput(ip, port, token, this)
    suspend fun startPairing(ip: String, port: Int, json: JSONObject) = beginPairing(ip, port, this, json)
    suspend fun finishPairing(ip: String, port: Int, json: JSONObject) = pairDevice(ip, port, this, json)
    suspend fun cancelPairing(ip: String, port: Int, json: JSONObject) = cancelPairing(ip, port, this, json)
    /**
     * The cast is not checked at runtime, so a value of another type shows up only where the
     * list's items are used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchMacAddresses(ip: String, port: Int, token: String) = fetchNetworkSettings(ip, port, token, this) as Result<List<String>>
    /**
     * map casts a successful value to ArrayList and throws ClassCastException for any other type;
     * a failure passes through unchanged.
     */
    suspend fun fetchApps(ip: String, port: Int, token: String) = fetchAllInputs(ip, port, token, this).map { it as ArrayList<*> }
    /**
     * Sends the JSON through launchApp.
     */
    suspend fun sendJsonRequest(ip: String, port: Int, json: JSONObject, token: String) = launchApp(ip, port, this, json, token)
    @Suppress("UNCHECKED_CAST")
    suspend fun requestPowerMode(ip: String, port: Int, token: String) = fetchPowerMode(ip, port, token, this) as Result<PowerMode>
    suspend fun modifyPowerMode(ip: String, port: Int, json: JSONObject, token: String) = setPowerMode(ip, port, this, json, token)
    /**
     * path comes first here but is passed third to fetchTimerRes.
     */
    suspend fun fetchSleepTimer(path: String, ip: String, port: Int, token: String) = fetchTimerRes(ip, port, path, token, this)
    /**
     * The token is nullable in this method alone and is passed on as given.
     */
    suspend fun putSetting(path: String, ip: String, port: Int, json: JSONObject, token: String?) = sendRawRequest(ip, port, path, this, json, token)
    suspend fun fetchHash(ip: String, port: Int, token: String) = fetchCurrentHash(ip, port, token, this)
    suspend fun modifyValue(ip: String, port: Int, json: JSONObject, token: String) = sendCurrentInput(ip, port, this, json, token)
    suspend fun sendKeyList(ip: String, port: Int, json: JSONObject, token: String) = sendKeyCommand(ip, port, this, json, token)
}
