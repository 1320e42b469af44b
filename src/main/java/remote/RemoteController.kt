package remote

import events.RemoteEvent

/** A remote screen's host that sends a command with its event to the TV. */
interface RemoteController {
    fun send(command: Any, event: RemoteEvent, extra: Any?)
}
