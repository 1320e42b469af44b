package app.discovery

/**
 * A service found on the local network, known by the address it answers on.
 */
open class DiscoveredService(val ip: String)
