package strip.ui

import device.RemoteDevice

/**
 * Base of every strip entry with an id; device may be null.
 */
abstract class StripItem(
    val device  : RemoteDevice?,
    val id: String
) : StripEntry() {
    val itemId get() = id
    /** Read as the saved order's value. */
    val item get() = id

    abstract fun getTitleComparator(): String
}
