package bridge

/** Links a view to the screen that owns it, with the view's current [state] and its [tooltip]. */
class OwnerBridge(var owner: Any?) {
    var state: Any? = null
    var tooltip: Any? = null
}
