package host

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import base.BaseActivity

/** A screen that hosts child screens under its top bar, with a banner slot. */
open class HostScreen : BaseActivity() {
    var binding: HostScreenBinding? = null
    var bannerView: Any? = null
    val bannerListener: Any? = null

    fun requireBinding(): HostScreenBinding = binding!!
}

/** The host screen's views: the banner slot, the child container and the top bar. */
class HostScreenBinding(
    private val rootView: View,
    val adsContainer: FrameLayout?,
    val fragmentContainerView: FragmentContainerView,
    val topBarView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
