/*
 * One-method contract for something that can navigate back.
 */
package app.navigation

interface BackNavigator {
    fun navigateBack()
}
