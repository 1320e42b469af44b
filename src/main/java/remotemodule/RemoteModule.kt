package remotemodule

/** The app's optional modules: voice commands, SmartCast strip and the help text source. */
class RemoteModule(val voiceCommands: Any? = null, val smartCast: Any? = null, val helpText: String? = null) {
    suspend fun fetchHelpText(): String? = helpText
}
