package app.helpers

import android.view.View
import discovery.ServiceDiscovery

/**
 * The app's shared helpers: the one LAN device scanner and the view fades.
 */
object JsonHelper {
    private val scanner = ServiceDiscovery()

    fun deviceScanner(): ServiceDiscovery = scanner

    /**
     * Fades the view in after delay ms, then runs onEnd.
     */
    fun animateView(view: View, delay: Long = 0L, onEnd: (() -> Unit)? = null) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(delay).setDuration(FADE_MS).withEndAction { onEnd?.invoke() }
    }

    /**
     * Fades the view out after delay ms, leaves it with the given visibility, then runs onEnd.
     */
    fun hideView(view: View, delay: Long = 0L, onEnd: (() -> Unit)? = null, visibility: Int = View.GONE) {
        view.animate().alpha(0f).setStartDelay(delay).setDuration(FADE_MS).withEndAction {
            view.visibility = visibility
            onEnd?.invoke()
        }
    }

    private const val FADE_MS = 300L
}
