/*
 * A function reference whose suspend call is sent to one of three receiver methods, chosen by
 * callSite. Codes 4 to 7 call RemoteViewModel.sendKey with all three arguments, codes 0, 1, 8 and
 * 9 call GarraliaController.sendAppById without the Context, and any other code calls
 * sendModifyValue. The receiver given to the constructor must match the chosen branch, or the cast
 * throws ClassCastException.
 */
package app.galrero

import android.content.Context
import app.devices.smart.RemoteViewModel
import app.devices.smart.GarraliaController
import kotlin.jvm.internal.FunctionReference

class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val callSite: Int,
) : FunctionReference(arity, receiver, ownerClass, name, signature, flags),
    suspend (Context, String, (Exception?) -> Unit) -> Any? {
    override suspend fun invoke(p1: Context, p2: String, p3: (Exception?) -> Unit): Any? {
        // For example, callSite 1 with a GarraliaController receiver runs sendAppById(p2, p3),
        // dropping p1.
        return when (callSite) {
            4 -> (receiver as RemoteViewModel).sendKey(p1, p2, p3)
            5 -> (receiver as RemoteViewModel).sendKey(p1, p2, p3)
            6 -> (receiver as RemoteViewModel).sendKey(p1, p2, p3)
            7 -> (receiver as RemoteViewModel).sendKey(p1, p2, p3)
            0 -> (receiver as GarraliaController).sendAppById(p2, p3)
            1 -> (receiver as GarraliaController).sendAppById(p2, p3)
            8 -> (receiver as GarraliaController).sendAppById(p2, p3)
            9 -> (receiver as GarraliaController).sendAppById(p2, p3)
            else -> (receiver as GarraliaController).sendModifyValue(p2, p3)
        }
    }
}
