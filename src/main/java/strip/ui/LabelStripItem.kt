/*
 * Strip entry with a text title that also acts as its sort key.
 */
package strip.ui

import device.RemoteDevice

class LabelStripItem(
    d: RemoteDevice?,
    val title: String,
    id: String
) : StripItem(d, id) {
    override fun getTitleComparator() = title
}
