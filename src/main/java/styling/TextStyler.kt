package styling

import android.widget.TextView

object TextStyler {
    /** Sets the view's text from a string resource or a string, and its colour when one is given. */
    fun styleText(view: TextView, resId: Int? = null, text: CharSequence? = null, textColor: Int? = null) {
        if (resId != null) view.setText(resId) else if (text != null) view.text = text
        if (textColor != null) view.setTextColor(textColor)
    }
}
