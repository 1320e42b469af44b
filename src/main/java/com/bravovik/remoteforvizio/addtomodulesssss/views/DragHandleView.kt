package com.bravovik.remoteforvizio.addtomodulesssss.views

import android.content.Context
import android.view.View

/** A sheet's drag handle; [listener] hears when it is used. */
class DragHandleView(context: Context) : View(context) {
    var listener: Listener? = null

    interface Listener {
        fun onHandleEvent()
    }
}
