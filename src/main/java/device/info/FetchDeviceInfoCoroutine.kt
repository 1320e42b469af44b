package device.info

import callbacks.ResponseCallback
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import kotlin.coroutines.suspendCoroutine
import requests.RequestBuilder

class FetchDeviceInfoCoroutine(
    private val device: ContactableDevice,
    private val port: Int,
    private val query: String,
) {
    /**
     * Suspends until the enqueued call's holder resumes the continuation; the query is attached to
     * the device-info path at the device address and given port.
     */
    suspend operator fun invoke(): Result<Any?> =
        suspendCoroutine { continuation ->
            HTTP_CLIENT.newCall(
                RequestBuilder.buildRequest(
                    RequestBuilder.buildUrl(port, device.ip, "/state/device/deviceinfo"),
                    query,
                ),
            ).enqueue(
                ResponseCallback(
                    continuation,
                    DeviceInfoParser::parseDeviceDetails,
                ),
            )
        }
}
