package app.ui.strip.shared

import androidx.annotation.StringRes

/** A group of the strip list, headed by its [label]. */
data class StripGroup(@StringRes val label: Int)
