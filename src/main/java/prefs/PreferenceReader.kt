/*
 * Reads a stored string by key, giving null when none is stored.
 */
package prefs

object PreferenceReader {
    fun getString(store: PrefsWrapper, key: String): String? = store.getString(key, null)
}
