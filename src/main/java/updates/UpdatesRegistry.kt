package updates

import app.reddot.RedDotRegistry
import features.Feature
import prefs.PrefsWrapper

/** The features with updates the user has not opened yet. */
object UpdatesRegistry {
    /** Each feature whose red dots differ in number from the count stored when it was last opened. */
    fun pendingFeatures(): MutableCollection<Feature> = Feature.entries.filterTo(HashSet()) {
        RedDotRegistry.getDotsForFeature(it).size != PrefsWrapper.instance.getInt(it.name + "_last_updates_count", 0)
    }
}

/** The update types the app's configuration announces. */
class UpdatesConfig(val updateTypes: Collection<Feature>) {
    fun v() = updateTypes
}
