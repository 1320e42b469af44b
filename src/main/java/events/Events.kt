package events

import platforms.UserPlatform

/** Events the connect flow posts to the remote's status. */
class ConnectedEvent(val platform: UserPlatform)

class ErrorEvent {
    var exception: Exception? = null
    var fatal: Boolean = false
}

object PairingStartedEvent

/** A dialog for the screen to show. */
class ShowDialogEvent(val dialog: Any)

typealias DialogEvent = ShowDialogEvent
