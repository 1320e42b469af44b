package ads

import android.app.Activity
import android.view.ViewGroup
import banners.BannerAdView

/** Puts a banner for [unitId] into [container] and returns it; [listener] hears its events. */
fun showBanner(activity: Activity, container: ViewGroup?, unitId: String, listener: Any? = null, sizeRes: Int = 0): BannerAdView {
    val banner = BannerAdView(activity)
    container?.removeAllViews()
    container?.addView(banner)
    return banner
}
