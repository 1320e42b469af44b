package helpers

import android.view.View
import animations.fadeIn
import animations.fadeOut

/** The fade helpers under the names the room runnable and the form give them; [flags] tells which arguments were left out. */
object ViewAnimations {
    fun fadeIn(flags: Int, duration: Long, view: View, end: Runnable?) = view.fadeIn(end)

    fun animateView(view: View, duration: Long, end: Runnable?, visibility: Int, flags: Int) = view.fadeOut(end)
}

/** The same fade-in under the name DispatchRunnable gives it. */
object JsonHelper {
    fun animateIn(flags: Int, duration: Long, view: View, end: Runnable?) = view.fadeIn(end)
}
