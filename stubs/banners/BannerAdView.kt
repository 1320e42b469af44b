// Stand-in for the ad service's banner (ads are not rebuilt): an empty view that loads nothing.
package banners

import android.content.Context
import android.view.View

class BannerAdView(context: Context) : View(context)
