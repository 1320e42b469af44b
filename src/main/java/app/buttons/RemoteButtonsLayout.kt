package app.buttons

import android.view.View
import android.view.ViewGroup

/** The remote's buttons laid over its image: each tagged child of the container is a button named by its tag. */
class RemoteButtonsLayout {
    var clickHandler: View.OnClickListener? = null

    fun layoutButtons(container: ViewGroup) {
        for (i in 0 until container.childCount) {
            val button = container.getChildAt(i)
            if (button.tag != null) button.setOnClickListener(clickHandler)
        }
    }
}
