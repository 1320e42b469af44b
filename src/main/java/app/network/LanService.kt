package app.network

import android.net.nsd.NsdServiceInfo
import app.discovery.DiscoveredService

/**
 * A service resolved through Android's network service discovery. The TV lists its MAC address
 * under "mac" in the service's TXT record, which later wakes it up.
 */
class LanService(val serviceInfo: NsdServiceInfo) : DiscoveredService(serviceInfo.host?.hostAddress ?: "") {
    val name: String? get() = serviceInfo.serviceName
    val macs: List<String>? get() = serviceInfo.attributes["mac"]?.let { listOf(String(it)) }

    override fun equals(other: Any?) = other is LanService && other.ip == ip && other.name == name &&
        other.serviceInfo.serviceType == serviceInfo.serviceType

    override fun hashCode() = ip.hashCode()
}
