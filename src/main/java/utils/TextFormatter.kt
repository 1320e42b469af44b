package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object TextFormatter {
    /** Hides the keyboard that a field in [view] opened. */
    fun hide(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
