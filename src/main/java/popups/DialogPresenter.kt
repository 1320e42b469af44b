package popups

import android.app.Activity
import base.BaseActivity

/** Holds a dialog until its [activity] can show it. */
class DialogPresenter(val activity: Activity) {
    var pendingDialog: PendingDialog? = null

    /** A dialog waiting to be shown over a screen. */
    fun interface PendingDialog {
        fun show(activity: BaseActivity)
    }
}
