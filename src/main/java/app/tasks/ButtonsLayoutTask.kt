package app.tasks

import android.view.View
import android.view.ViewGroup
import app.buttons.RemoteButtonsLayout

/** Lays the remote's buttons out in [container], then runs [then]. */
class ButtonsLayoutTask(private val layout: RemoteButtonsLayout, private val container: View, private val then: Runnable, private val kind: Int) : Runnable {
    override fun run() {
        layout.layoutButtons(container as ViewGroup)
        then.run()
    }
}
