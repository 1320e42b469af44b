package instructionbundle

import java.io.Serializable

/** What an instructions screen shows: its title, video and the texts above and below it. */
class InstructionalBundle(
    val navigationTitle: String?,
    val youtubeVideoId: String?,
    val topInstructions: String?,
    val bottomInstructions: String?,
) : Serializable

/** The screen an instructions screen was opened from. */
enum class PreviousActivity { FROM_HELP_SELECTION }
