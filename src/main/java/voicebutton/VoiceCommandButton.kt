package voicebutton

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** The voice-command button; [listener] links it to its screen. */
class VoiceCommandButton(context: Context) : AppCompatImageView(context) {
    var listener: Any? = null
}
