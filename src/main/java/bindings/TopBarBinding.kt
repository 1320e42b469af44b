package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout top_bar (a merge into the TopBarView). */
class TopBarBinding(
    private val rootView: ConstraintLayout,
    val contentContainer: View,
    val backButton: View?,
    val headerIcon: ImageView,
    val titlesContainer: View,
    val featureText: TextView,
    val featuresLayout: View,
    val settingsContainer: View,
    val selectedTV: TextView,
    val featuresExpandIV: ImageView,
    val rightContainer: View,
    val captionsBtn: View,
    val settingsBtn: View,
    val micBtn: View,
    val infoBtn: View,
    val doneBtn: View,
    val titlesRedDotIndicator: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TopBarBinding = TopBarBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.contentContainer), view.findViewById(R.id.backButton),
            view.findViewById(R.id.headerIcon), view.findViewById(R.id.titlesContainer),
            view.findViewById(R.id.featureText), view.findViewById(R.id.featuresLayout),
            view.findViewById(R.id.settingsContainer), view.findViewById(R.id.selectedTV),
            view.findViewById(R.id.featuresExpandIV), view.findViewById(R.id.rightContainer),
            view.findViewById(R.id.captionsBtn), view.findViewById(R.id.settingsBtn),
            view.findViewById(R.id.micBtn), view.findViewById(R.id.infoBtn),
            view.findViewById(R.id.doneBtn), view.findViewById(R.id.titlesRedDotIndicator),
        )
    }
}
