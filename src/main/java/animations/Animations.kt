package animations

import android.view.View

/** Shows the view and fades it in from its current alpha; endAction runs when the fade ends. */
fun View.fadeIn(endAction: Runnable? = null) {
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200L).withEndAction { endAction?.run() }.start()
}

/** Fades the view out over [duration] ms, then hides it ([endVisibility]); runnable runs when the fade ends. */
fun View.fadeOut(duration: Long = 200L, runnable: Runnable? = null, endVisibility: Int = View.GONE) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = endVisibility
        runnable?.run()
    }.start()
}
