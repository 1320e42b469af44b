/*
 * Keeps mutable lists of red-dot identifiers per feature area, plus two fixed keys, and maps a
 * Feature to its list by the enum's ordinal.
 */
package app.reddot

import features.Feature

object RedDotRegistry {
    val settingsDots = ArrayList<String>()
    val inputDots = ArrayList<String>()
    /**
     * Only castButtons starts with entries; the other lists start empty.
     */
    val castButtons = arrayListOf(
        "red_dot_cast_gallery_button",
        "red_dot_cast_file_button",
    )
    val networkDots = ArrayList<String>()
    val helpDots = ArrayList<String>()
    val emptyDots = ArrayList<String>()

    const val seenHelpKey = "red_dot_seen_help_screen"
    const val loggerOptionSeenKey = "red_dot_logger_option_seen"

    fun getDotsForFeature(feature: Feature): ArrayList<String> {
        // Picks the list by the feature's position in its enum.
        return when (feature.ordinal) {
            0 -> settingsDots
            1 -> castButtons
            2 -> networkDots
            3 -> inputDots
            4 -> helpDots
            // Ordinal 5 is the highest handled; a larger ordinal throws
            // NoWhenBranchMatchedException.
            5 -> emptyDots
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
