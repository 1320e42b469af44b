/*
 * Watches MediaRouter for the Cast route whose host address equals the controller's targetHost,
 * set by watchHost; added or changed routes go through handleRoute, which unregisters this
 * callback and asks the controller to connect.
 */
package app.cast

import androidx.mediarouter.media.MediaRouter
import app.devices.smart.RemoteViewModel
import views.DeviceHolder

class RouteCallback(
    val owner: CastSessionController
) : MediaRouter.Callback() {

    fun handleRoute(route: MediaRouter.RouteInfo) {
        val targetHost = owner.targetHost ?: return
        val routeHost = CastSessionController.getRouteHostAddress(route) ?: return
        if (targetHost != routeHost) return
        val context = (owner.routeHolder?.value as DeviceHolder?)?.let { (it.adapter as RemoteViewModel).context } ?: return
        // Unregistering first, which also resets state, stops later route events from starting a
        // second connection before connectToRoute sets CONNECTING.
        owner.disconnect(
            context, disconnectReceiver = false, routeCallbackReceiver = true, removeMediaRoute = false
        )
        owner.connectToRoute(context, route)
    }

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteAdded(router, route)
        handleRoute(route)
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteChanged(router, route)
        handleRoute(route)
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteRemoved(router, route)
        println("REmoved: $route")
    }
}
