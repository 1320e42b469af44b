package actions

/** A callback handed a value: the shown dialog, a state, or nothing. */
typealias ActionRef = (Any?) -> Unit
