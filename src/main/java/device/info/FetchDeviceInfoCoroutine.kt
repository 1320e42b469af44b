/*
 * Turns one enqueued HTTP request into a suspending call. The request targets the deviceinfo state
 * path on the device's ip and port, with the query added. It is enqueued with a holder carrying
 * the continuation and parseDeviceDetails, so the caller stays suspended until that continuation
 * resumes.
 */
package device.info

import app.core.TaggedHolder
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import http.HttpCall
import net.Backend
import net.Http
import kotlin.coroutines.suspendCoroutine

class FetchDeviceInfoCoroutine(
    private val device: ContactableDevice,
    private val port: Int,
    private val query: String,
) {
    suspend operator fun invoke(): Result<Any?> =
        suspendCoroutine { continuation ->
            HttpCall(
                Http.client(),
                Backend.withQuery(
                    Backend.request(port, device.ip, "/state/device/deviceinfo"),
                    query,
                ),
            ).enqueue(
                TaggedHolder(
                    tag = 29,
                    continuation = continuation,
                    transform = DeviceInfoParser::parseDeviceDetails,
                ),
            )
        }
}
