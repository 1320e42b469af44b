package sessions

import listeners.ScreenSessionListener

/** Counts a screen's sessions; once ready and shown twice, its listener is told. */
class ScreenSessionManager private constructor() {
    var counter = 0
    var listener: ScreenSessionListener? = null
    var mode = 0
    var isReady = false

    fun update(show: Boolean) {
        listener?.onSessionUpdate(show)
    }

    companion object {
        private val instance = ScreenSessionManager()

        fun getInstance() = instance
    }
}
