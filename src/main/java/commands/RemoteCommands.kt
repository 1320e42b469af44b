package commands

import app.cast.CastSessionController
import app.devices.smart.RemoteViewModel
import app.remote.DeviceCastPair
import holders.RouteHolder

/**
 * The remote's DeviceCastPair: the remote itself (its device holder) and its Cast session
 * controller, which holds this pair as its route holder.
 */
class RemoteCommands(owner: RemoteViewModel) : DeviceCastPair(owner), RouteHolder {
    override val value get() = first

    init {
        second = CastSessionController(this)
    }
}
