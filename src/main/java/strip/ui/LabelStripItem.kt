package strip.ui

/**
 * Entry drawn with the label layout; its title fills the text view.
 */
class LabelStripItem(
    d: StripStyle?,
    val title: String,
    id: String
) : StripItem(d, id) {
    override fun getTitleComparator() = title
}
