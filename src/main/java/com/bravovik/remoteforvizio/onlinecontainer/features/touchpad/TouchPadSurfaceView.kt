package com.bravovik.remoteforvizio.onlinecontainer.features.touchpad

import android.content.Context
import android.view.View
import touchpad.TouchPadController

/** The pad the user taps and drags on; [listener] is the controller that sends its taps. */
class TouchPadSurfaceView(context: Context) : View(context) {
    var tapped = false
    var listener: TouchPadController? = null

    fun setCallback(controller: TouchPadController) {
        listener = controller
    }
}
