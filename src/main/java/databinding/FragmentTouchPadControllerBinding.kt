package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.onlinecontainer.features.touchpad.TouchPadSurfaceView

/** The touch-pad screen's views: the hint and the pad surface. */
class FragmentTouchPadControllerBinding(
    private val rootView: View,
    val hintText: AppCompatTextView,
    val touchPadSurface: TouchPadSurfaceView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
