package app.buttons

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bravovik.remoteforvizio.R
import org.json.JSONArray

/** The remote's buttons laid over its image: one view per button of the button map, tagged with its key name. */
class RemoteButtonsLayout {
    var clickHandler: View.OnClickListener? = null

    /** [buttonMap] is the button map (a JSON array of key, word and rectangle in image pixels); [scale] is the image's shown width over its own. */
    fun layoutButtons(container: ViewGroup, scale: Double, buttonMap: ByteArray) {
        container.removeAllViews()
        val buttons = JSONArray(String(buttonMap))
        for (i in 0 until buttons.length()) {
            val button = buttons.getJSONObject(i)
            val rect = button.getJSONArray("rect")
            val view = TextView(container.context)
            view.tag = button.getString("key")
            view.text = button.getString("word")
            view.gravity = Gravity.CENTER
            view.textSize = 10f
            view.setTextColor(container.context.getColor(R.color.top_bar_text))
            view.setBackgroundResource(R.drawable.top_bar_button_bg)
            view.setOnClickListener(clickHandler)
            val params = RelativeLayout.LayoutParams((rect.getInt(2) * scale).toInt(), (rect.getInt(3) * scale).toInt())
            params.leftMargin = (rect.getInt(0) * scale).toInt()
            params.topMargin = (rect.getInt(1) * scale).toInt()
            container.addView(view, params)
        }
    }
}
