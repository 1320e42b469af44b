package workers.dispatch

import discovery.ResolveServicesTask
import discovery.ServiceDiscovery

import android.content.Context

import c9.D_2

/**
 * Passes the owner's current service types and resolver to a resolve task.
 */
class ServiceTypesLoader(val owner: ServiceDiscovery, val context: Context) {
    suspend fun load() {
        val st = owner.serviceTypes
        val resolver = owner.resolver
        D_2.i(ResolveServicesTask(null, resolver, context, st))
    }
}
