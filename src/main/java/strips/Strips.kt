/*
 * Makes the strip adapter, the edit controller and the touch action available under the strips
 * package.
 */
package strips

typealias StripAdapter = strip.ui.StripAdapter
typealias EditListener = controllers.EditController
typealias TouchAction = actions.TouchAction
