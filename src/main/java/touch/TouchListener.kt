package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Runs [action] when a touch on the view is released (a tap). */
class TouchListener(val action: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) action()
        return true
    }
}
