/*
 * Each invocation builds a new ConnectViewModelFactory from the activity's application, with the
 * activity itself as the connection listener.
 */
package app.connect

import android.app.Application
import com.bravovik.remoteforvizio.connect.ConnectionActivity

class ConnectActivityViewModelFactoryProvider(val activity: ConnectionActivity): () -> ConnectViewModelFactory {
    override fun invoke(): ConnectViewModelFactory {
        return ConnectViewModelFactory(activity.application, activity)
    }
}
