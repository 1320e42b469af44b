package screens

import android.view.View

/** A screen that may show a banner ad above its content. */
interface BannerHost {
    val bannerAdView: View?
    fun canRefreshBannerAd(): Boolean
    fun getMainBinding(): bindings.ContainerBinding
}
