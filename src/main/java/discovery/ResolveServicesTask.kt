/*
 * Runs one discovery round as a suspend call: it starts a listener for each type, waits ROUND_MS
 * (4000 ms), then stops all of them.
 */
package discovery

import android.content.Context
import android.net.nsd.NsdManager
import kotlinx.coroutines.delay

/**
 * One discovery round: listens for each service type for ROUND_MS, then stops listening.
 */
class ResolveServicesTask(val resolver: ServiceResolver, val context: Context, val types: List<String>) {

    suspend operator fun invoke() {
        val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        val listeners = types.map { resolver.discover(nsdManager, it) }
        try {
            delay(ROUND_MS)
        } finally {
            listeners.forEach { resolver.stop(nsdManager, it) }
        }
    }

    companion object {
        const val ROUND_MS = 4000L
    }
}
