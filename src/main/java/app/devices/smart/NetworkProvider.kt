package app.devices.smart

/**
 * The remote's data client and its D-pad key handler.
 */
interface NetworkProvider {
    val dataStore: Any
    val navigationKeys: NetworkController
}
