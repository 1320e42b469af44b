package workers.dispatch

import discovery.ResolveServicesTask
import discovery.ServiceDiscovery

import android.content.Context

import kotlinx.coroutines.coroutineScope

/**
 * Passes the owner's current service types and resolver to a resolve task.
 */
class ServiceTypesLoader(val owner: ServiceDiscovery, val context: Context) {
    suspend fun load() {
        val st = owner.serviceTypes
        val resolver = owner.resolver
        coroutineScope(ResolveServicesTask(resolver, context, st))
    }
}
