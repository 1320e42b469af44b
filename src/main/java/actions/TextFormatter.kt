package actions

import remoteselection.RemoteSelectHost

/** Press actions of the remote-select screen; kind picks the action. */
class TextFormatter(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            22 -> (target as RemoteSelectHost).openForm()
        }
    }
}
