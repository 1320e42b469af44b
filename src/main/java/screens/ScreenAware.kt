package screens

/** A screen that tells which screen it is. */
interface ScreenAware {
    val screenType: ScreenType
}
