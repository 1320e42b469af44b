/*
 * Maps Cast session events onto CastSessionController's state. A started, failed or ended session
 * each sets IDLE_OR_CONNECTED, so the controller leaves CONNECTING however the attempt finishes.
 * The starting, ending, resume and suspend events leave the state as it is.
 */
package listeners

import app.cast.CastSessionController
import app.cast.ConnectionState
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Follows the Cast sessions that CastSessionController starts: a started, failed or ended session
 * ends the CONNECTING state.
 */
class CastSessionListener(private val owner: CastSessionController) : SessionManagerListener<Session> {
    var registered = false

    override fun onSessionStarted(session: Session, sessionId: String) { owner.state = ConnectionState.IDLE_OR_CONNECTED }
    /**
     * A failed start ends in the same state as a success, and the error code is dropped.
     */
    override fun onSessionStartFailed(session: Session, error: Int) { owner.state = ConnectionState.IDLE_OR_CONNECTED }
    override fun onSessionEnded(session: Session, error: Int) { owner.state = ConnectionState.IDLE_OR_CONNECTED }
    override fun onSessionStarting(session: Session) {}
    override fun onSessionEnding(session: Session) {}
    override fun onSessionResuming(session: Session, sessionId: String) {}
    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {}
    override fun onSessionResumeFailed(session: Session, error: Int) {}
    override fun onSessionSuspended(session: Session, reason: Int) {}
}
