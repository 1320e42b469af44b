/*
 * The network kinds that NetworkMonitor reports, and the listener that hears them.
 */
package network

enum class NetworkState { WIFI, OTHER, NONE }

interface NetworkStateListener {
    fun onNetworkStateChanged(state: NetworkState)
}
