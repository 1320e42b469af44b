package commands

import app.devices.smart.DeviceHolder
import app.devices.smart.RemoteViewModel

/**
 * The remote's device holder and its Cast session controller (the DeviceCastPair that
 * ShowDeviceContextLambda reads, and the route holder of CastSessionController).
 */
class RemoteCommands(owner: RemoteViewModel) {
    @JvmField val first: DeviceHolder? = owner
}
