package prefs

/** The preference keys; the red-dot registry holds them. */
typealias SpKeys = app.reddot.RedDotRegistry
