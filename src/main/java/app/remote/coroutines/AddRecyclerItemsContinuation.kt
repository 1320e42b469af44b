package app.remote.coroutines

import actions.DeviceActionItem
import actions.DeviceActionsAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravovik.remoteforvizio.addtomodulesssss.disableScrolling
import databinding.FragmentDeviceBinding

/**
 * Creates the actions adapter on first use, appends the items and shows the list.
 */
internal suspend fun addRecyclerItemsContinuation(
    owner: DeviceFragment,
    items: List<DeviceActionItem>
) {
    // The adapter, layout manager and scroll setting are set up once; later calls reuse the stored
    // adapter.
    val adapter = owner.actionsAdapter
        ?: (owner.binding as FragmentDeviceBinding).deviceActionsRv.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(owner.context)
            DeviceActionsAdapter(owner).apply {
                recycler.adapter = this
                recycler.setHasFixedSize(true)
                owner.actionsAdapter = this
                recycler.disableScrolling()
            }
        }
    // Snapshot before mutation so the range-insert callback starts at the right row.
    val currentSize = adapter.items.size

    adapter.items.addAll(items)
    // Example: 3 existing rows plus 2 new items notifies an insert at 3 with count 2; an empty
    // list gives count 0.
    adapter.notifyItemRangeInserted(currentSize, adapter.items.size - currentSize)
    (owner.binding as FragmentDeviceBinding).deviceActionsRv.visibility = View.VISIBLE
}
