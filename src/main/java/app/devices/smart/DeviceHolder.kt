package app.devices.smart

/**
 * Holds the remote that commands run through; RemoteViewModel returns itself.
 */
interface DeviceHolder : app.devices.DeviceHolder {
    override val adapter: Any?
}
