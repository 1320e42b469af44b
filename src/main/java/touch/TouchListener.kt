package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Runs [action] when a touch on the view is released (a tap). */
class TouchListener(val action: () -> Unit) : View.OnTouchListener {
    /** The view the last touch landed on, for an action shared by several views. */
    var touchedView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        touchedView = view
        if (event.actionMasked == MotionEvent.ACTION_UP) action()
        return true
    }
}
