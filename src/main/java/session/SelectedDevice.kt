package session

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

/**
 * The device picked on the search screen, handed to the connect screen.
 */
object SelectedDevice {
    var device: ContactableDevice? = null
}
