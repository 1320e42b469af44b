// Stand-in for the platform's network service discovery (the mDNS service behind Android's
// NsdManager). This machine has no LAN with TVs, and under Robolectric NsdManager finds nothing, so
// this reports the TV stand-in's service, resolved at the address and port it is given (127.0.0.1
// here), to the app's own scanner, as the platform does once it has found and resolved a TV.
package discovery

import android.net.nsd.NsdServiceInfo
import app.helpers.JsonHelper
import java.net.InetAddress

object PlatformDiscoveryStandIn {
    fun reportTv(host: String, port: Int, name: String = "TV stand-in") {
        val info = NsdServiceInfo()
        info.serviceName = name
        info.serviceType = JsonHelper.deviceScanner().serviceTypes.first()
        @Suppress("DEPRECATION")
        info.host = InetAddress.getByName(host)
        info.port = port
        JsonHelper.deviceScanner().resolver.onServiceResolved(info)
    }
}
