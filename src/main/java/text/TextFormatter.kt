package text

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object TextFormatter {
    /** Hides the soft keyboard from the activity's focused view. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
