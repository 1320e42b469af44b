package capabilities

import androidx.annotation.StringRes

/** A TV capability the top bar can list (title and the value it selects); the tree names none. */
enum class CapabilityItem(@StringRes val titleRes: Int, val value: Any?)
