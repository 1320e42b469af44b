package choosedevice

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import bridge.OwnerBridge
import kotlinx.coroutines.CoroutineScope

/** A bottom dialog to choose a device and its audio source, with tooltips on its detail rows. */
class BottomChooseDeviceItemDialog(context: Context, private val coroutineScope: CoroutineScope?) : FrameLayout(context) {
    var audioController: AudioController? = null
    val tooltipBridge = OwnerBridge(this)
    private val callback = object : ScopeOwner {
        override fun getScope() = coroutineScope
    }

    fun getScope(): CoroutineScope? = coroutineScope

    fun getCallback(): ScopeOwner? = callback

    fun getOptionalContext(): Context? = context

    /** Takes the dialog off the screen, fading it out when [animate] is set. */
    fun hide(animate: Boolean) {
        val parent = parent as? ViewGroup ?: return
        if (animate) animate().alpha(0f).withEndAction { parent.removeView(this) }.start() else parent.removeView(this)
    }

    /** Has a coroutine scope for the dialog's work. */
    interface ScopeOwner {
        fun getScope(): CoroutineScope?
    }

    /** Switches the device's audio source. */
    interface AudioController {
        suspend fun selectAudioSource(dialog: BottomChooseDeviceItemDialog, source: Any?)
    }
}
