/*
 * Bundles many callbacks into one FunctionReferenceImpl subclass whose operation code chooses what
 * invoke does with its single argument and the bound receiver. Codes 0 and 1 fade in a
 * FloatingRecycleView, and 2 hands an exception to a KeyCommandHandler's callback. The codes from
 * 3 to 16 turn a JSON string into a result through GarraliaResponseParser. Code 17 updates a
 * RemoteFragment, and any other code parses device details. A code must be paired with the
 * receiver and argument types its branch casts to, or invoke throws ClassCastException.
 */
package app.garralia.parser

import android.view.View
import androidx.lifecycle.lifecycleScope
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
import animations.fadeIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which keeps boundReceiver as
 * receiver. Only operation is stored here.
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
    override fun invoke(p0: Any?): Any? {
        return when (operation) {
            0 -> {
                val view = p0 as FloatingRecycleView

                val handler = receiver as DeviceController
                // Codes 0 and 1 run the same body, each passing the receiver and 1 to
                // StripItemAction.
                view.fadeIn(StripItemAction(handler, 1))
                Unit
            }

            1 -> {
                val view = p0 as FloatingRecycleView

                val handler = receiver as DeviceController
                view.fadeIn(StripItemAction(handler, 1))
                Unit
            }

            2 -> {
                val e = p0 as Exception

                val handler = receiver as KeyCommandHandler
                // The safe call makes this a no-op when keyCallback is null. Otherwise the handler
                // itself goes in as the first argument, along with the exception.
                handler.keyCallback?.invoke(handler, e)
                Unit
            }

            3 -> {
                val json = p0 as String

                // The cast only checks the receiver's type, and parseStatus is called on
                // GarraliaResponseParser itself. Codes 3, 4, 5, 10, 13, 14 and 16 all take this
                // same path.
                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            4 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            5 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            // Codes 6 to 9, 11, 12 and 15 never read the receiver, so they work whatever was
            // bound.
            6 -> GarraliaResponseParser.getAllInputs(p0 as String)

            7 -> GarraliaResponseParser.getCurrentHashVal(p0 as String)

            8 -> GarraliaResponseParser.getPowerModeCurrentHashVal(p0 as String)

            9 -> GarraliaResponseParser.getTimerRes(p0 as String)

            10 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            11 -> GarraliaResponseParser.getGarraliaTokenHolder(p0 as String)

            12 -> GarraliaResponseParser.getPairingTokenAndChallengeHolder(p0 as String)

            13 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            14 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            15 -> GarraliaResponseParser.getWiFiMACAddr(p0 as String)

            16 -> {
                val json = p0 as String

                receiver as GarraliaResponseParser
                GarraliaResponseParser.parseStatus(json)
            }

            17 -> {
                val json = p0 as String

                val fragment = receiver as RemoteFragment
                // invoke returns Unit at once, and the coroutine runs later in the fragment's
                // lifecycle scope. The progress bar is hidden first, then the labels JSON is
                // handed to the shared view model. A null binding skips the hide but still
                // forwards the labels.
                fragment.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        fragment.binding?.pbLoadingDashboard?.visibility = View.INVISIBLE
                    }
                    fragment.sharedViewModel.onGetLabelsSuccess(json)
                }
                Unit
            }

            else -> DeviceInfoParser.parseDeviceDetails(p0 as String)
        }
    }

}
