/*
 * Makes the touch listener available under the touches package.
 */
package touches

typealias TouchListener = touch.TouchListener
