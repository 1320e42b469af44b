/*
 * Binds the top bar's views from a ConstraintLayout that layout top_bar was already merged into.
 * Every view is required except the back button.
 */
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
    /**
     * getRoot narrows the ViewBinding's return type to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The view must be the ConstraintLayout the layout was merged into, or the cast throws
         * ClassCastException. child throws NullPointerException on any missing id, while
         * backButton uses plain findViewById and is null when the layout lacks it.
         */
        @JvmStatic
        fun bind(view: View): TopBarBinding = TopBarBinding(
            view as ConstraintLayout,
            view.child(R.id.contentContainer), view.findViewById<View>(R.id.backButton),
            view.child(R.id.headerIcon), view.child(R.id.titlesContainer),
            view.child(R.id.featureText), view.child(R.id.featuresLayout),
            view.child(R.id.settingsContainer), view.child(R.id.selectedTV),
            view.child(R.id.featuresExpandIV), view.child(R.id.rightContainer),
            view.child(R.id.captionsBtn), view.child(R.id.settingsBtn),
            view.child(R.id.micBtn), view.child(R.id.infoBtn),
            view.child(R.id.doneBtn), view.child(R.id.titlesRedDotIndicator),
        )
    }
}
