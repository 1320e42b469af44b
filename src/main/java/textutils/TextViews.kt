package textutils

import android.widget.TextView

/** Shows the string resource with its styling (bold and other spans kept). */
fun TextView.setStyledText(res: Int) = setText(res)
