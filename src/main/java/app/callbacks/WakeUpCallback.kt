package app.callbacks

import app.connect.ConnectViewModel
import app.connect.ConnectionFailedState
import app.connect.ReconnectState
import com.bravovik.remoteforvizio.R

/**
 * Kind 4 ends a wake-up that the scan did not answer: another try after a pause, until the tries
 * run out and the attempt fails.
 */
class WakeUpCallback(val owner: ConnectViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (owner.deviceDiscovered) return
        owner.status = if (owner.retryCount < MAX_TRIES) ReconnectState(RETRY_DELAY_MS)
        else ConnectionFailedState(Exception(owner.getAppContext().getString(R.string.error_cant_find_device)))
    }

    companion object {
        const val MAX_TRIES = 3
        const val RETRY_DELAY_MS = 2000L
    }
}
