package container

import analytics.AnalyticsScreen
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import app.keys.ContextHolder
import app.main.MainActivity
import base.BaseDialog
import bindings.ContainerBinding
import features.Feature
import floating.TopBarCallback
import screens.BannerHost
import screens.ScreenType

/**
 * Base of the online remote screens: the top bar over a container for the remote's content, and
 * the list that floats under the bar. It is the host its top bar and fragments call back.
 */
abstract class BaseOnlineContainerActivity : MainActivity(), TopBarCallback, BannerHost {
    lateinit var containerBinding: ContainerBinding
    abstract val screenType: ScreenType
    val screenAnalytics by lazy { AnalyticsScreen(screenType.name) }
    override val bannerAdView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerBinding = ContainerBinding.inflate(layoutInflater)
        setContentView(containerBinding.root)
        containerBinding.topBar.callback = this
        containerBinding.topBar.features = ArrayList(Feature.entries)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Not consumed: the back press goes on to the default (finish).
                if (!handleBackPress()) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    fun getActivityBinding() = containerBinding

    override fun getMainBinding() = containerBinding

    /** True when the screen consumed the back press. */
    open fun handleBackPress(): Boolean = false

    /** The remote's content in the container, once it is there. */
    fun findMainContainer(): View? = containerBinding.container?.getChildAt(0)

    open fun getContainerCallbacks(): ContextHolder? = null

    override fun canRefreshBannerAd() = true

    /** Called by the remote page once its buttons are laid out in [buttons]. */
    fun remoteActivityDidLoaded(buttons: RelativeLayout) {
        buttons.visibility = View.VISIBLE
    }

    companion object {
        /** The dialog shown over [activity], if any. */
        fun findCurrentDialog(activity: Activity): BaseDialog? =
            find(activity.findViewById(android.R.id.content))

        private fun find(view: View?): BaseDialog? {
            if (view is BaseDialog) return view
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
