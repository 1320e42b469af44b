package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Dims the touched view while it is pressed and runs [action] when the finger lifts on it. */
class TouchListener(private val action: () -> Unit) : View.OnTouchListener {
    /** The view the last touch landed on, for an action shared by several views. */
    var touchedView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        touchedView = view
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.6f
            MotionEvent.ACTION_CANCEL -> view.alpha = 1f
            MotionEvent.ACTION_UP -> {
                view.alpha = 1f
                if (event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()) action()
            }
        }
        return true
    }
}
