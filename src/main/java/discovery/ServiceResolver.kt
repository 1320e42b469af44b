/*
 * Starts a platform discovery listener for each service type, asks the platform to resolve each
 * service found, and posts each result to the main thread. There, results are dropped once the
 * scan has stopped or when they are already in found, which ServiceDiscovery clears when a scan
 * starts and, when it reports every round, between rounds.
 */
package discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import app.discovery.DiscoveredService
import app.network.LanService
import repository.DeviceRepository

/**
 * Resolves the services the platform finds and reports each new one to the scanner's listener on
 * the main thread, matched against the saved devices by name.
 */
class ServiceResolver(val owner: ServiceDiscovery) {
    val found = HashSet<DiscoveredService>()
    private val main = Handler(Looper.getMainLooper())

    fun discover(nsdManager: NsdManager, type: String): NsdManager.DiscoveryListener {
        val listener = object : NsdManager.DiscoveryListener {
            override fun onServiceFound(info: NsdServiceInfo) = resolve(nsdManager, info)
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                // A failed start only tells the listener to show an error; the round still waits
                // its full length.
                main.post { owner.listener?.showDiscoveryError() }
            }
            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
            override fun onDiscoveryStarted(serviceType: String) {}
            override fun onDiscoveryStopped(serviceType: String) {}
            override fun onServiceLost(info: NsdServiceInfo) {}
        }
        nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
        return listener
    }

    fun stop(nsdManager: NsdManager, listener: NsdManager.DiscoveryListener) {
        // stopServiceDiscovery throws for a listener the platform does not hold, such as one whose
        // start failed; runCatching swallows that.
        runCatching { nsdManager.stopServiceDiscovery(listener) }
    }

    fun resolve(nsdManager: NsdManager, info: NsdServiceInfo) {
        nsdManager.resolveService(info, object : NsdManager.ResolveListener {
            override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {}
            override fun onServiceResolved(info: NsdServiceInfo) = this@ServiceResolver.onServiceResolved(info)
        })
    }

    /**
     * The platform's answer for one service, with its address.
     */
    fun onServiceResolved(info: NsdServiceInfo) {
        main.post {
            val service = LanService(info)
            // found.add returns false for a service equal to one already held, so the equals of
            // LanService decides what counts as a duplicate.
            if (!owner.isScanning || !found.add(service)) return@post
            val listener = owner.listener ?: return@post
            listener.onServiceFound(service)
            // Saved devices are matched by name; the last argument is true when the saved address
            // differs from the one just resolved.
            DeviceRepository.devices?.firstOrNull { it.name == service.name }?.let {
                listener.onSavedDeviceFound(service, it, it.ip != service.ip)
            }
            // Sends the running count of distinct services this scan has heard.
            listener.onScanUpdate(found.size)
        }
    }
}
