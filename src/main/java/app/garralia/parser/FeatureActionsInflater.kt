/*
 * Inflates the list_item_features_actions_normal layout and wraps it in a
 * ListItemFeaturesActionsNormalBinding, acting as a three-argument function reference to that
 * binding's inflate method. The view is inflated, attached to the parent only on request, and then
 * the four required child views are looked up in a fixed order. The first missing child ends the
 * lookup with a NullPointerException naming its resource.
 */
package app.garralia.parser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.addtomodulesssss.views.RoundView
import com.bravovik.remoteforvizio.databinding.ListItemFeaturesActionsNormalBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments give the arity, the owning binding class, the name and the JVM
 * signature, so the object can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) ->
 * binding function is expected.
 */
object FeatureActionsInflater: FunctionReferenceImpl(3, ListItemFeaturesActionsNormalBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/bravovik/remoteforvizio/databinding/ListItemFeaturesActionsNormalBinding;",
    0
), (LayoutInflater, ViewGroup?, Boolean) -> ListItemFeaturesActionsNormalBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ListItemFeaturesActionsNormalBinding {
        // Passing p2 with false lets the parent supply layout params without attaching the view,
        // so attachment happens once, below.
        val root = p1.inflate(R.layout.list_item_features_actions_normal, p2, false)
        if (p3) {
            // If p3 is true while p2 is null, the !! throws before any lookup.
            p2!!.addView(root)
        }
        // id of the view that is looked up, reported if it is missing
        var id = R.id.chevRv
        val chevRv = ViewBindings.findChildViewById<RoundView>(root, R.id.chevRv)
        if (chevRv != null) {
            // Since id moves ahead just before each lookup, a missing ivStar leaves id as
            // R.id.ivStar, and that is the resource named in the exception.
            id = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivIcon)
            if (ivIcon != null) {
                id = R.id.ivStar
                val ivStar = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivStar)
                if (ivStar != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle)
                    if (tvTitle != null) {
                        // Throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return ListItemFeaturesActionsNormalBinding(root as ConstraintLayout, chevRv, ivIcon, ivStar, tvTitle)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
