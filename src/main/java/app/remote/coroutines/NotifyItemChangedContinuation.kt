package app.remote.coroutines

import actions.DeviceActionItem

/**
 * Finds the row holding the modified item and refreshes only that row.
 * Returns null when the owner has no actions adapter yet.
 */
internal suspend fun notifyItemChangedContinuation(
    owner: DeviceFragment,
    modifiedItem: DeviceActionItem
): Unit? = owner.actionsAdapter?.let { adapter ->
    val streams = adapter.items

    // Rows are matched by their title.
    val itemIndex = streams.indexOfFirst { it.title == modifiedItem.title }
    // A title that is not found changes nothing; when titles repeat, only the first match is
    // refreshed.
    if (itemIndex != -1) adapter.notifyItemChanged(itemIndex)
}
