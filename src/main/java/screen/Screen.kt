/*
 * Defines a search screen value and an interface that returns a screen's search mode.
 */
package screen

enum class Screen { SEARCH }

interface ScreenAware {
    fun getSearchMode(): Screen
}
