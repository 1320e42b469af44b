package app.helpers

import discovery.ServiceDiscovery

/**
 * The app's shared helpers: the one LAN device scanner.
 */
object JsonHelper {
    private val scanner = ServiceDiscovery()

    fun deviceScanner(): ServiceDiscovery = scanner
}
