package capabilities


/** A TV capability the top bar can list (title and the value it selects); the tree names none. */
enum class CapabilityItem(val titleRes: Int, val value: Any?)
