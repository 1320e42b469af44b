package screens

/** The app's screens and pages. */
enum class ScreenType {
    REMOTE_SELECT,
    ONLINE_CONTAINER_SMART,
    REMOTE,
}
