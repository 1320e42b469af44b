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
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val loadingIndicator: View = rootView.findViewById(R.id.loadingIndicator)
    val topTitleTV: TextView = rootView.findViewById(R.id.topTitleTV)
    val topSubtitleTV: TextView = rootView.findViewById(R.id.topSubtitleTV)
    val noDevicesTv: TextView = rootView.findViewById(R.id.noDevicesTv)
    val myDevicesTv: TextView = rootView.findViewById(R.id.myDevicesTv)
    val availableDevicesTv: TextView = rootView.findViewById(R.id.availableDevicesTv)
    val availableDevicesRV: RecyclerView = rootView.findViewById(R.id.availableDevicesRV)
    val myDevicesRV: RecyclerView = rootView.findViewById(R.id.myDevicesRV)
    val manualDeviceContainerView: View = rootView.findViewById(R.id.manualDeviceContainerView)
    val noDevicesContainer: View = rootView.findViewById(R.id.noDevicesContainer)
    val helpBtn: View = rootView.findViewById(R.id.helpBtn)
    val searchIv: ImageView = rootView.findViewById(R.id.searchIv)
    val scrollView: NestedScrollView = rootView.findViewById(R.id.scrollView)
    val adsContainer: FrameLayout = rootView.findViewById(R.id.adsContainer)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false) as ConstraintLayout)
    }
}
