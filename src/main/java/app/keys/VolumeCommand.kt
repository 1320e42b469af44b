package app.keys

/** The command group the touch pad's taps go out under. */
object VolumeCommand
