package holders

/**
 * Holds the remote (its DeviceHolder) that a Cast session controller works for.
 */
interface RouteHolder {
    val value: Any?
}
