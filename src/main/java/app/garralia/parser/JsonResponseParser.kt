package app.garralia.parser

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.devices.smart.InputItem
import app.keys.KeyCommandHandler
import app.remote.ui.RemoteFragment
import app.talberix.GarraliaResponseParser
import app.utils.Extensions
import app.garralia.pairing.AuthTokenResult
import app.garralia.pairing.PairingStartResult
import app.garralia.timer.PowerModeEco
import app.garralia.timer.PowerModeQuickStart
import app.garralia.timer.TimerRes
import com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import device.info.DeviceInfoParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Each operation casts p0 and receiver to a fixed type, so a caller must pair the operation with
 * the matching argument and receiver, or a ClassCastException is thrown. Parsing branches return a
 * Result; UI branches return Unit.
 */
class JsonResponseParser(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val operation: Int
) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Any operation outside 0 to 17, negatives included, falls through to the device info branch.
     */
    override fun invoke(p0: Any?): Any? {
        return when (operation) {
            0 -> {
                val view = p0 as FloatingRecycleView

                val handler = receiver as PlaceholderStripItem
                // Operations 0 and 1 do the same thing: they queue a StripItemAction with selector
                // 1 for the handler on the given view.
                Extensions.runOnView(13, 0L, view, StripItemAction(handler, 1))
                Unit
            }

            1 -> {
                val view = p0 as FloatingRecycleView

                val handler = receiver as PlaceholderStripItem
                Extensions.runOnView(13, 0L, view, StripItemAction(handler, 1))
                Unit
            }

            2 -> {
                val e = p0 as Exception

                val handler = receiver as KeyCommandHandler
                // With no keyCallback set, the exception is dropped without notice.
                handler.keyCallback?.invoke(handler, e)
                Unit
            }

            3 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            4 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            5 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            6 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                val list = ArrayList<InputItem>()
                // The result starts as success around the list being filled, so an empty VALUE
                // array yields success with an empty list.
                var result: Result<List<InputItem>> = Result.success(list)
                try {
                    val jsonArray = JSONObject(json).getJSONArray("ITEMS").getJSONObject(0)
                        .getJSONArray("VALUE")
                    val iterator = Extensions.jsonObjects(jsonArray)
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        try {
                            var inputName = Extensions.getStringOrNull(item, "NAME") ?: continue
                            // VISIBLE defaults to true, so only an explicit false hides an input.
                            val visible = item.optBoolean("VISIBLE", true)
                            val cname = Extensions.getStringOrNull(item, "CNAME")
                            if (cname == null || !visible) {
                                continue
                            }
                            // the cast input is shown under its own label
                            if (cname.lowercase() == "cast") {
                                inputName = "GARRALIA Home"
                            }
                            list.add(InputItem(12, null, inputName, cname))
                        } catch (e: Exception) {
                            // One bad item fails the whole parse, and the inputs collected before
                            // it are not returned.
                            result = Result.failure(e)
                            break
                        }
                    }
                } catch (e: Exception) {
                    result = Result.failure(e)
                }
                result
            }

            7 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                try {
                    // Only the first ITEMS entry is read; later entries are ignored.
                    Result.success(
                        JSONObject(json).getJSONArray("ITEMS").getJSONObject(0).getLong("HASHVAL")
                    )
                } catch (e: Exception) {
                    Result.failure<Long>(e)
                }
            }

            8 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                var result: Result<Any>
                try {
                    val jsonArray = JSONObject(json).getJSONArray("ITEMS")
                    val iterator = Extensions.jsonObjects(jsonArray)
                    // The parse succeeds only on a power_mode item whose value names a known mode.
                    // Running out of items yields failure.
                    while (true) {
                        if (!iterator.hasNext()) {
                            result = Result.failure(Exception("Error: No power type"))
                            break
                        }
                        val item = iterator.next()
                        val cname = Extensions.getStringOrNull(item, "CNAME") ?: continue
                        val value = Extensions.getStringOrNull(item, "VALUE")
                        if (value != null) {
                            val lowerValue = value.lowercase()
                            // HASHVAL is read before CNAME is checked, so any item with CNAME and
                            // VALUE but no HASHVAL fails the parse, even when it is not
                            // power_mode.
                            val hash = item.getLong("HASHVAL")
                            if (cname.lowercase() == "power_mode") {
                                // Quick start is tested before eco, so a value containing both
                                // maps to PowerModeQuickStart.
                                if (lowerValue.contains("quick start", false)) {
                                    result = Result.success(PowerModeQuickStart(hash))
                                    break
                                }
                                if (lowerValue.contains("eco", false)) {
                                    result = Result.success(PowerModeEco(hash))
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    result = Result.failure(e)
                }
                result
            }

            9 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                // An error status is returned as is, and the payload is not read.
                val status = GarraliaResponseParser.functionStatus(json)
                val error = status.exceptionOrNull()
                if (error == null) {
                    try {
                        val jsonObject = JSONObject(json).getJSONArray("ITEMS").getJSONObject(0)
                        val hash = jsonObject.getLong("HASHVAL")
                        val value = jsonObject.getString("VALUE")
                        val timer = TimerRes()
                        timer.hashValue = hash
                        timer.value = value
                        Result.success(timer)
                    } catch (e: Exception) {
                        Result.failure<TimerRes>(e)
                    }
                } else {
                    Result.failure<TimerRes>(error)
                }
            }

            10 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            11 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                try {
                    val authResult = AuthTokenResult()
                    // A RESULT other than SUCCESS still returns success, with authToken left
                    // unset.
                    if (JSONObject(json).getJSONObject("STATUS").getString("RESULT") == "SUCCESS") {
                        authResult.authToken = JSONObject(json).getJSONObject("ITEM").getString("AUTH_TOKEN")
                    }
                    Result.success(authResult)
                } catch (e: Exception) {
                    Result.failure<AuthTokenResult>(e)
                }
            }

            12 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                val pairing = PairingStartResult()
                var result: Result<PairingStartResult> = Result.success(pairing)
                // The -1 values remain when pairing is blocked or parsing fails before ITEM is
                // read.
                pairing.pairingReqToken = -1
                pairing.challengeType = -1
                try {
                    val root = JSONObject(json)
                    var detail: String? = null
                    var status: JSONObject? = null
                    try {
                        status = root.getJSONObject("STATUS")
                    } catch (e: Exception) {
                        // a missing STATUS only means there is no DETAIL to check
                    }
                    if (status != null) {
                        detail = Extensions.getStringOrNull(status, "DETAIL")
                    }
                    // The match is case-sensitive, so "Blocked" is not caught here.
                    if (detail != null && detail.contains("blocked", false)) {
                        result = Result.failure(Exception(detail))
                    } else {
                        val item = root.getJSONObject("ITEM")
                        pairing.pairingReqToken = item.getInt("PAIRING_REQ_TOKEN")
                        pairing.challengeType = item.getInt("CHALLENGE_TYPE")
                        // STATUS is read again without a guard, so a response missing it still
                        // ends in failure at this point.
                        pairing.result = root.getJSONObject("STATUS").getString("RESULT")
                    }
                } catch (e: Exception) {
                    result = Result.failure(e)
                }
                result
            }

            13 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            14 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            15 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                var result: Result<List<String>>
                try {
                    val jsonArray = JSONObject(json).getJSONArray("ITEMS")
                    val macs = ArrayList<String>()
                    // Once the Manual Setup item is found, the result stays success, even with an
                    // empty list when neither MAC is present.
                    result = Result.success(macs)
                    val length = jsonArray.length()
                    var i = 0
                    while (true) {
                        if (i >= length) {
                            // This failure carries an Error, not an Exception.
                            result = Result.failure(Error("Error: No MAC in response"))
                            break
                        }
                        // A non-object entry throws ClassCastException, which the catch below
                        // turns into failure.
                        val item = jsonArray.get(i) as JSONObject
                        if (item.getString("NAME") == "Manual Setup") {
                            val wifiMac = Extensions.getStringOrNull(item.getJSONObject("VALUE"), "WIFI_MAC")
                            if (wifiMac != null) {
                                // The Wi-Fi MAC always comes before the Ethernet MAC in the list.
                                macs.add(wifiMac)
                            }
                            val ethernetMac = Extensions.getStringOrNull(item.getJSONObject("VALUE"), "RJ45_MAC")
                            if (ethernetMac != null) {
                                macs.add(ethernetMac)
                            }
                            break
                        }
                        i++
                    }
                } catch (e: Exception) {
                    result = Result.failure(e)
                }
                result
            }

            16 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.functionStatus(json)
            }

            17 -> {
                val json = p0 as String

                val fragment = receiver as RemoteFragment
                // lifecycleScope cancels this work once the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        fragment.binding.pbLoadingDashboard.visibility = View.INVISIBLE
                    }
                    // This runs in the same coroutine, after the progress bar is hidden.
                    fragment.sharedViewModel.onGetLabelsSuccess(json)
                }
                Unit
            }

            else -> {
                val json = p0 as String

                receiver as DeviceInfoParser
                try {
                    val jsonObject = JSONObject(json).getJSONArray("ITEMS").getJSONObject(0)
                        .getJSONObject("VALUE")
                    val list = ArrayList<Any>()
                    DeviceInfoParser.collectInfo(list, jsonObject)
                    Result.success(list)
                } catch (e: JSONException) {
                    Result.failure<ArrayList<Any>>(e)
                }
            }
        }
    }

}
