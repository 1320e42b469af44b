/*
 * Holds a remote's name and category; fromName matches an exact constant name, else null.
 */
package remote

class LastUsedRemote {
    var name: String? = null
    var category: RemoteCategory? = null
}

enum class RemoteCategory {
    SMART, IR, IR_INPUT;

    companion object {
        fun fromName(name: String): RemoteCategory? = entries.firstOrNull { it.name == name }
    }
}
