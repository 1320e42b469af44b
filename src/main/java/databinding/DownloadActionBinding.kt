package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.viewbinding.ViewBinding
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/** The views of a track row's action: the icon, the flipper between icon and progress, the ring. */
class DownloadActionBinding(
    private val rootView: View,
    val actionIV: ImageView,
    val actionFlipper: ViewFlipper,
    val progressRing: CircularProgressBar,
    val progressGroup: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
