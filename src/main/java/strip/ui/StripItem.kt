package strip.ui

/**
 * Base of every strip entry with an id; device may be null.
 */
abstract class StripItem(
    val device  : StripStyle?,
    val itemId: String
) : StripEntry() {
    abstract fun getTitleComparator(): String
}
