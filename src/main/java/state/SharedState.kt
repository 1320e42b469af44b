package state

/** State shared across screens: a cache of what was loaded, dropped when saved data changes. */
class SharedState {
    val cache = HashMap<String, Any?>()

    companion object {
        val instance = SharedState()
    }
}
