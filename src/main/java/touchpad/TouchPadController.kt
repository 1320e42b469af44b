package touchpad

import android.view.View
import androidx.fragment.app.Fragment
import databinding.FragmentTouchPadControllerBinding

/** The touch-pad screen: its views, the pad's centre and the tags of the views already shown. */
class TouchPadController : Fragment() {
    var binding: FragmentTouchPadControllerBinding? = null
    var centerX = 0f
    var centerY = 0f
    val activeTags = HashSet<Any?>()

    fun bindViews(binding: FragmentTouchPadControllerBinding) {
        this.binding = binding
    }

    /** A press on the hint hides it. */
    fun hideHint() {
        binding?.hintText?.visibility = View.GONE
    }
}

/** The touch-pad screen under the other spelling its callers use. */
typealias TouchpadController = TouchPadController
