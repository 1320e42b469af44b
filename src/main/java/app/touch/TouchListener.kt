/*
 * Gives touch.TouchListener the name TouchListener inside package app.touch.
 */
package app.touch

typealias TouchListener = touch.TouchListener
