package app.text

import android.view.View

object TextFormatter {
    /**
     * Fades the view out, runs first, fades it back in, then runs then.
     */
    fun playAnimation(view: View, first: Runnable, then: Runnable) {
        view.animate().alpha(0f).setDuration(200L).withEndAction {
            first.run()
            view.animate().alpha(1f).setDuration(200L).withEndAction(then)
        }
    }
}
