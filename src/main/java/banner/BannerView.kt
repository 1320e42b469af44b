/*
 * Builds a horizontal notice strip in code from an icon, a title that takes the spare width, and
 * an action text. Padding and colors are set on creation, and taps are wired by the setters.
 */
package banner

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bravovik.remoteforvizio.R

/**
 * A notice strip: icon, text and an action. A tap runs the action, and closes the strip when
 * dismissOnTap is set.
 */
class BannerView(context: Context) : LinearLayout(context) {
    val icon = ImageView(context)
    val title = TextView(context)
    val action = TextView(context)
    private var dismissOnTap = true

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.color.banner_background)
        val padding = resources.getDimensionPixelSize(R.dimen.device_row_padding)
        setPadding(padding, padding, padding, padding)
        title.setTextColor(context.getColor(R.color.banner_text))
        action.setTextColor(context.getColor(R.color.banner_action))
        addView(icon)
        // A zero width with weight 1 makes the title fill the space between icon and action, which
        // pushes the action to the end.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        addView(action)
    }

    fun setDismissOnTap(dismiss: Boolean) {
        dismissOnTap = dismiss
    }

    fun setOnTap(onTap: (BannerView) -> Unit) {
        setOnClickListener {
            onTap(this)
            // The banner is removed only after onTap runs, so the callback still sees it attached.
            // A banner whose parent is not a ViewGroup stays.
            if (dismissOnTap) (parent as? android.view.ViewGroup)?.removeView(this)
        }
    }
}
