package ext

import android.view.View
import animations.fadeIn
import animations.fadeOut

/** The fade helpers under the name DispatchingRunnable gives them; [flags] tells which arguments were left out. */
object Utils {
    fun fadeIn(flags: Int, duration: Long, view: View, end: Runnable?) = view.fadeIn(end)

    fun fadeOut(view: View, duration: Long, end: Runnable?, visibility: Int, flags: Int) = view.fadeOut(end)
}

/** Collection checks under the name DispatchingRunnable gives them. */
object ArrayUtils {
    fun contains(collection: Collection<*>, value: Any?) = value in collection
}
