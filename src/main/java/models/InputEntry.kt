package models

/**
 * One entry of a picker list (an app, an input, a timer option): its label and the id that is
 * sent when it is picked, with an optional icon address.
 */
class InputEntry(val icon: String? = null, val label: String, val id: String?)
