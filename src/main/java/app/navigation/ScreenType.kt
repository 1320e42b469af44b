/*
 * Makes screens.ScreenType usable under the app.navigation package.
 */
package app.navigation

typealias ScreenType = screens.ScreenType
