/*
 * Keeps at most one default-network callback registered and turns its events into one of three
 * states. report reads the active network's capabilities on the callback's thread, then posts to
 * the main thread. There, a state that differs from lastState goes to a snapshot of the listeners.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * Follows the default network and tells the listeners, on the main thread, whenever its kind
 * changes. Starting reports the current kind once.
 */
object NetworkMonitor {
    var listeners: MutableList<NetworkStateListener>? = null
    private var callback: ConnectivityManager.NetworkCallback? = null
    private var lastState: NetworkState? = null
    private val main = Handler(Looper.getMainLooper())

    fun addListener(listener: NetworkStateListener) {
        val list = listeners ?: ArrayList<NetworkStateListener>().also { listeners = it }
        // Adding the same listener twice leaves one entry, so it hears each change only once.
        if (listener !in list) list.add(listener)
    }

    fun startMonitoring(context: Context) {
        // A second start while a callback is registered is ignored, which keeps events from
        // doubling.
        if (callback != null) return
        val manager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = report(manager)
            override fun onLost(network: Network) = report(manager)
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = report(manager)
        }
        callback = networkCallback
        // Clearing lastState makes the first report after a start reach the listeners even when
        // the kind matches the last one seen.
        lastState = null
        manager.registerDefaultNetworkCallback(networkCallback)
        report(manager)
    }

    fun stopMonitoring(context: Context) {
        callback?.let { (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        callback = null
    }

    private fun report(manager: ConnectivityManager) {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val state = when {
            capabilities == null -> NetworkState.NONE
            // Wi-Fi wins over any other transport; a network with capabilities but no Wi-Fi, such
            // as cellular alone, counts as OTHER.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            else -> NetworkState.OTHER
        }
        main.post {
            // lastState is only touched on the main thread, so repeated events of the same kind
            // are dropped here.
            if (state != lastState) {
                lastState = state
                listeners?.toList()?.forEach { it.onNetworkStateChanged(state) }
            }
        }
    }
}
