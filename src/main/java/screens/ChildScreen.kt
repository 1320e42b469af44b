package screens

/** A screen shown inside a host screen's container. */
interface ChildScreen {
    fun isFullScreen(): Boolean
}
