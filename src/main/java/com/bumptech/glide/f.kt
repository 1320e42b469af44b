package com.bumptech.glide

import android.app.Activity
import android.view.ViewGroup
import banners.BannerAdView

/**
 * The minified name of the app's base class of remotes (RemoteViewModel), which also holds the
 * banner helpers (the minifier moved them into this package).
 */
@Suppress("ClassName")
open class f {
    companion object {
        /** Puts a banner for [unitId] into [container] and returns it; [listener] hears its events. */
        @JvmStatic
        fun F(activity: Activity, container: ViewGroup?, unitId: String, listener: Any? = null, sizeRes: Int = 0): BannerAdView {
            val banner = BannerAdView(activity)
            container?.removeAllViews()
            container?.addView(banner)
            return banner
        }
    }
}
