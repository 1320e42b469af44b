package voicestate

/** What the voice-command feature is doing. */
enum class VoiceCommandState { IDLE, LISTENING }
