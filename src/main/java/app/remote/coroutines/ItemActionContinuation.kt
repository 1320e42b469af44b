package app.remote.coroutines

import actions.DeviceActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the row of a changed item, if there is one.
 */
internal suspend fun itemActionContinuation(
    owner: DeviceFragment,
    item: DeviceActionItem?
) {
    // A null item does nothing and never switches to the main thread.
    item?.let {
        // The row refresh touches the RecyclerView, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            notifyItemChangedContinuation(owner, it)
        }
    }
}
