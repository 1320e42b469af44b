package app.screens

import screens.ScreenType

/** A page shown in a remote screen's container. */
interface ScreenPage {
    fun canGoBack(): Boolean
    fun onPageHidden()
    fun onPageShown()
    fun getScreenType(): ScreenType
    fun hasTopBar(): Boolean
}
