package formatting

import androidx.core.text.HtmlCompat

object TextFormatter {
    /** A string resource's HTML markup, rendered. */
    fun format(s: String): CharSequence = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
