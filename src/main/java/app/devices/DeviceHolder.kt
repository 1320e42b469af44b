package app.devices

/**
 * What ShowDeviceContextLambda reads from the pair: the holder of the remote (app.devices.smart.DeviceHolder).
 */
interface DeviceHolder {
    val adapter: Any?
}
