package app.keys

/** Sends key commands; a failed send goes to [keyCallback]. */
class KeyCommandHandler {
    var keyCallback: ((KeyCommandHandler, Exception) -> Unit)? = null
}
