package listeners

import android.app.Activity

/** Hears the screen session counter of [activity]'s screen. */
class ScreenSessionListener(val activity: Activity) {
    fun onSessionUpdate(show: Boolean) {}
}
