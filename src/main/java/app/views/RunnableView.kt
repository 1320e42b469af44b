package app.views

import android.content.Context
import android.view.View

/**
 * A view laid over a screen (found by tag 3035) that back closes.
 */
abstract class RunnableView(context: Context) : View(context) {
    abstract fun close(animate: Boolean = true)
}
