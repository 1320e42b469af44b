package remoteconfigstore

import remoteconfigsource.RemoteConfigSource

/** The app's remote configuration; no remote service is asked, so the defaults hold. */
class RemoteConfigRepository(val kind: Int, val fetched: Boolean) {
    var remoteConfig: Any? = null

    companion object {
        fun createRemoteConfig(): Any = RemoteConfigSource()
    }
}
