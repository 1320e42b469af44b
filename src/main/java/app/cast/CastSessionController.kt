package app.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import holders.RouteHolder
import listeners.CastSessionListener

class CastSessionController(
    val routeHolder: RouteHolder?
) {
    /**
     * connectToRoute sets CONNECTING, and disconnect resets it when either of its last two flags
     * is true.
     */
    var state = ConnectionState.IDLE_OR_CONNECTED
    var targetHost: String? = null

    val routeCallback: RouteCallback = RouteCallback(this)

    val sessionListener: CastSessionListener = CastSessionListener(this)

    /**
     * Disconnects from the current cast session and resets related state.
     *
     * @param ctx The context.
     * @param disconnectReceiver True if the cast session itself should be stopped.
     * @param routeCallbackReceiver True if the MediaRouter callback should be removed.
     * @param removeMediaRoute True if the connection state should be reset.
     */
    fun disconnect(
        ctx: Context, disconnectReceiver: Boolean, routeCallbackReceiver: Boolean, removeMediaRoute: Boolean
    ) {
        // Passing true to endCurrentSession also stops casting on the receiver, not just the local
        // session.
        if (disconnectReceiver) {
            val castContext = CastContext.getSharedInstance(ctx).sessionManager
            castContext.endCurrentSession(true) // Stop the current session
        }
        if (routeCallbackReceiver) {
            MediaRouter.getInstance(ctx).removeCallback(routeCallback)
            state = ConnectionState.IDLE_OR_CONNECTED
        }
        if (removeMediaRoute) {
            state = ConnectionState.IDLE_OR_CONNECTED
        }
    }

    /**
     * Looks for the Cast route of the device at [host]; RouteCallback connects to it when
     * MediaRouter reports it.
     */
    fun watchHost(ctx: Context, host: String) {
        targetHost = host
        val selector = MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build()
        MediaRouter.getInstance(ctx).addCallback(selector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
    }

    /**
     * A null current host and a null route host count as equal. So a route with no readable host
     * is skipped when no session exists.
     */
    fun connectToRoute(ctx: Context, route: MediaRouter.RouteInfo) {
        // Avoid reconnecting
        val cc = CastContext.getSharedInstance(ctx).sessionManager
        val current = cc.currentCastSession
        val currentHost = current?.castDevice?.inetAddress?.hostAddress
        if (currentHost == getRouteHostAddress(route)) {
            // Already connected to this receiver — nothing to do
            return
        }

        // Clean any previous state before starting a new session
        disconnect(ctx, disconnectReceiver = true, routeCallbackReceiver = false, removeMediaRoute = false)
        // The flag keeps the listener from being added to the session manager more than once per
        // controller.
        if (!sessionListener.registered) {
            sessionListener.registered = true
            CastContext.getSharedInstance(ctx).sessionManager.addSessionManagerListener(sessionListener)
        }
        // Connect to the target route
        state = ConnectionState.CONNECTING
        route.select()
    }

    companion object {
        /**
         * Any exception from reading the route extras yields null, as does a route without a
         * CastDevice.
         */
        fun getRouteHostAddress(route: MediaRouter.RouteInfo): String? {
            // Extract the Cast device host address from RouteInfo
            return try {
                val device = CastDevice.getFromBundle(route.extras)
                device?.inetAddress?.hostAddress
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns the client only for a connected session on the given host. A null host never
         * matches, because deviceHost is non-null by this point.
         */
        fun findCastSession(ctx: Context, host: String?): RemoteMediaClient? {
            val cc = CastContext.getSharedInstance(ctx)
            val sm = cc.sessionManager
            val session: CastSession? = sm.currentCastSession
            if (session == null) return null
            val client = session.remoteMediaClient ?: return null
            val device = session.castDevice ?: return null
            val deviceHost = device.inetAddress.hostAddress ?: return null
            if (!session.isConnected || deviceHost != host) return null
            return client
        }
    }
}
