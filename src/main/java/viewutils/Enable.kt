package viewutils

import android.view.View

/** Enables or disables the view, dimming it while disabled. */
fun View.enable(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1.0f else 0.5f
}
