package voicemodule

import android.os.Bundle

/** The voice-command module. */
class VoiceCommandModule {
    companion object {
        /** The versions the explainer screen shows. */
        fun createVersionsBundle(): Bundle = Bundle()
    }
}
