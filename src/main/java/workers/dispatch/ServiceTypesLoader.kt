/*
 * Suspends while a ResolveServicesTask runs with the discovery's resolver, its service types and
 * the given context.
 */
package workers.dispatch

import discovery.ResolveServicesTask
import discovery.ServiceDiscovery

import android.content.Context


class ServiceTypesLoader(val owner: ServiceDiscovery, val context: Context) {
    suspend fun load() {
        val st = owner.serviceTypes
        val resolver = owner.resolver
        // The task is created and invoked at once, so load finishes only when the task's
        // invocation returns.
        ResolveServicesTask(resolver, context, st)()
    }
}
