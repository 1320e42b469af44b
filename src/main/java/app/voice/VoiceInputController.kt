package app.voice

import android.speech.SpeechRecognizer
import app.speech.VoiceRequest

/** Voice input: [host] is the screen that owns it, [recognizer] listens. */
class VoiceInputController(val host: Any?, val recognizer: SpeechRecognizer) {
    fun startListening(request: VoiceRequest) = recognizer.startListening(request.intent)
}
