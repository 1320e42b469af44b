package events

/** Input events a remote screen sends to the TV. */
enum class RemoteEvent { TOUCH_PAD_TAP }
