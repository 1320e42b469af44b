package remoteconfig

import remoteconfigstore.RemoteConfigRepository

/** Holds the app's remote configuration once made. */
object RemoteConfigHolder {
    var instance: RemoteConfigRepository? = null
}
