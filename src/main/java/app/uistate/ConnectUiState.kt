/*
 * Lists the connect screen's states, where four carry no data, two carry the device involved and
 * Retry carries a count, plus one reason a connection stops.
 */
package app.uistate

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

/**
 * What the connect screen shows.
 */
sealed class ConnectUiState {
    object Initial : ConnectUiState()
    object Failed : ConnectUiState()
    object Disconnected : ConnectUiState()
    object Disabled : ConnectUiState()
    class Connecting(val device: ContactableDevice) : ConnectUiState()
    class Discovered(val device: ContactableDevice) : ConnectUiState()
    class Retry(val count: Int) : ConnectUiState()
}

enum class ConnectionStoppedReason { DEVICE_ADDRESS_CHANGED }
