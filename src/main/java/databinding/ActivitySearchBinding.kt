/*
 * Finds the search screen's views once, when the binding is built from an inflated activity_search
 * layout whose root must be a ConstraintLayout. Each field asserts that its view exists, so a
 * missing id throws NullPointerException at construction rather than at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/**
 * The views of the search screen's layout.
 */
class ActivitySearchBinding(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * The lookups run in declaration order during construction and find views at any depth under
     * the root, not only its direct children.
     */
    val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)!!
    val loadingIndicator = rootView.findViewById<View>(R.id.loadingIndicator)!!
    val topTitleTV = rootView.findViewById<TextView>(R.id.topTitleTV)!!
    val topSubtitleTV = rootView.findViewById<TextView>(R.id.topSubtitleTV)!!
    val noDevicesTv = rootView.findViewById<TextView>(R.id.noDevicesTv)!!
    val myDevicesTv = rootView.findViewById<TextView>(R.id.myDevicesTv)!!
    val availableDevicesTv = rootView.findViewById<TextView>(R.id.availableDevicesTv)!!
    val availableDevicesRV = rootView.findViewById<RecyclerView>(R.id.availableDevicesRV)!!
    val myDevicesRV = rootView.findViewById<RecyclerView>(R.id.myDevicesRV)!!
    val manualDeviceContainerView = rootView.findViewById<View>(R.id.manualDeviceContainerView)!!
    val noDevicesContainer = rootView.findViewById<View>(R.id.noDevicesContainer)!!
    val helpBtn = rootView.findViewById<View>(R.id.helpBtn)!!
    val searchIv = rootView.findViewById<ImageView>(R.id.searchIv)!!
    val scrollView = rootView.findViewById<NestedScrollView>(R.id.scrollView)!!
    val adsContainer = rootView.findViewById<FrameLayout>(R.id.adsContainer)!!

    /**
     * Returns the narrower ConstraintLayout type, which Kotlin allows as a covariant override of
     * getRoot.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the layout's root is ever something other than a
         * ConstraintLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false) as ConstraintLayout)
    }
}
