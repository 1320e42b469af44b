package app.speech

import android.content.Intent

/** What the speech recognizer is asked to listen for. */
class VoiceRequest(val intent: Intent)
