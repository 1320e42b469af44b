package app.devices.smart

/**
 * The remote's data client and its D-pad key handler.
 */
interface NetworkProvider {
    val dataStore: Any
    val navigationKeys: NetworkController

    /** Where the top strip's items are kept; this app keeps them in the preferences store only. */
    fun stripRepository(): Any? = null
}
