package stripitems

typealias StripEntry = strip.ui.StripEntry
typealias StripViewHolder = strip.ui.StripViewHolder
/** A strip entry saved in the strip's order. */
typealias ItemStripEntry = strip.ui.StripItem
