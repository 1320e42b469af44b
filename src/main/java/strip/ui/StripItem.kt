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
    /** Saved whole as the strip order's value, so a new start can show it again. */
    val item get() = this

    abstract fun getTitleComparator(): String
}
