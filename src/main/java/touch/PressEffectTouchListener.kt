package touch

/** The press-effect name of [TouchListener]. */
typealias PressEffectTouchListener = TouchListener
