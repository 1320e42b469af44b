/*
 * Fills the help list once the items are ready. The owner is taken as a HelpSelectionActivity and
 * its content view as a RecyclerView, and loading ends only after the adapter is set.
 */
package helploaders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforvizio.help.HelpSelectionActivity
import helplist.HelpItemsAdapter
import kotlinx.coroutines.CoroutineScope
import presenters.HelpItemsOwner
import kotlin.coroutines.Continuation

/** Shows the help rows in the owner's list and ends its loading state. */
class HelpItemsLoadAction(val owner: HelpItemsOwner, val items: ArrayList<Any>, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = (owner as HelpSelectionActivity).binding.contentParentView as RecyclerView
        list.layoutManager = LinearLayoutManager(list.context)
        // The owner also serves as the adapter's listener for row actions.
        list.adapter = HelpItemsAdapter(HelpItemsAdapter.Source(items), owner)
        owner.setLoading(false)
    }
}
