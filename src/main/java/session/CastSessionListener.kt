package session

/** Fires once for a cast session; [callback] is the panel that shows the session's title. */
class CastSessionListener(val callback: Any?) {
    var fired = false
}
