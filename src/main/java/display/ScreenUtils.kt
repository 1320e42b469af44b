/*
 * Reports the display width in pixels from the system-wide Resources' display metrics.
 */
package display

import android.content.res.Resources

/** The screen's size. */
object ScreenUtils {
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
