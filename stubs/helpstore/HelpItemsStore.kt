// Stand-in for the help-items store (a Firebase database, not served by the registry): the help
// items document is read from the bundled data file assets/help_items.json.
package helpstore

import android.content.Context

object HelpItemsStore {

    /** The help items document (JSON), or null when it cannot be read. */
    fun fetch(context: Context): String? =
        runCatching { context.assets.open("help_items.json").bufferedReader().use { it.readText() } }.getOrNull()
}
