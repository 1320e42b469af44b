package updates

import features.Feature

/** The features with updates the user has not opened yet. */
object UpdatesRegistry {
    private val pending = HashSet<Feature>()

    fun pendingFeatures(): MutableCollection<Feature> = pending
}

/** The update types the app's configuration announces. */
class UpdatesConfig(val updateTypes: Collection<Feature>) {
    fun v() = updateTypes
}
