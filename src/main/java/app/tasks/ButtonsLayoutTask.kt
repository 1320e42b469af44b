package app.tasks

import android.view.View
import android.view.ViewGroup
import app.buttons.RemoteButtonsLayout

/**
 * The completion of `androidx.room.c_2` operation 17: lays the remote's buttons (its stored button map [buttonMap], at
 * [scale]) out in [container], then runs [then].
 */
class ButtonsLayoutTask(private val layout: RemoteButtonsLayout, private val container: View, private val then: Runnable, private val kind: Int) : (Double, ByteArray) -> Unit {
    override fun invoke(scale: Double, buttonMap: ByteArray) {
        layout.layoutButtons(container as ViewGroup, scale, buttonMap)
        then.run()
    }
}
