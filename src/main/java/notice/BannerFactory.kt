/*
 * Builds a BannerView from resource ids and wires its tap to the given action, which receives the
 * banner itself.
 */
package notice

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import banner.BannerView

object BannerFactory {
    fun create(context: Context, @StringRes titleRes: Int, @DrawableRes iconRes: Int, @StringRes actionRes: Int,
               action: (BannerView) -> Unit): BannerView = BannerView(context).apply {
        title.setText(titleRes)
        icon.setImageResource(iconRes)
        this.action.setText(actionRes)
        setOnTap(action)
    }
}
