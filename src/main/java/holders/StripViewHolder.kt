package holders

/** The name the smart screen gives the context holder it implements. */
typealias StripViewHolder = app.keys.ContextHolder
