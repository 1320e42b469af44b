package app.runnables

import actions.ActionRef
import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A runnable used for two purposes:
 * - Adapting the layout to the current screen orientation once the view sits in a [ConstraintLayout].
 * - Passing the view to an [ActionRef] callback.
 */
class ViewSetupRunnable private constructor(
    val kind: Int,
    val view: DeviceDialogFactory,
    val callback: ActionRef?
) : Runnable {

    /**
     * Constructor for layout-adjustment tasks.
     *
     * @param view The instance of the target view to be updated.
     * @param callback The callback that receives the view once it is shown.
     */
    constructor(view: DeviceDialogFactory, callback: ActionRef?) : this(0, view, callback)

    /**
     * Constructor for callback-dispatch tasks.
     *
     * @param callback The callback to be invoked with the view.
     * @param view The view passed to the callback.
     */
    constructor(callback: ActionRef?, view: DeviceDialogFactory) : this(1, view, callback)

    override fun run() {
        when (kind) {
            0 -> {
                // Nothing is laid out or shown until the view sits directly in a ConstraintLayout.
                val constraintLayout = view.parent as? ConstraintLayout ?: return
                view.prepareLayout()
                // Orientations other than portrait and landscape skip both layout variants, but
                // the view is still made visible and animated.
                when (view.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> view.layoutPortrait()
                    Configuration.ORIENTATION_LANDSCAPE -> view.layoutLandscape()
                }
                view.alpha = 1f
                // After the entrance animation, this second runnable passes the view to the
                // callback.
                view.animateIn(ViewSetupRunnable(callback, view))
            }

            else -> callback?.invoke(view)
        }
    }
}
