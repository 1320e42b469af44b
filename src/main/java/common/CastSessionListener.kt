package common

/** Follows a cast session's media list; [hasScrolled] is set once the list shows the media in use. */
class CastSessionListener {
    var hasScrolled = false
}
