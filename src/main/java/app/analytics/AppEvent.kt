package app.analytics

/** Events the app logs, by [eventName]. */
enum class AppEvent(val eventName: String) {
    CAST_TRACK_DOWNLOAD("cast_track_download")
}
