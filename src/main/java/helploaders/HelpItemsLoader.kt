package helploaders

import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.help.objs.DBHelpItemsWrapper
import com.google.gson.Gson
import helpstore.HelpItemsStore
import kotlinx.coroutines.CoroutineScope
import presenters.HelpItemsOwner
import kotlin.coroutines.Continuation

/** Fetches the help items from the help-items store and hands them to the owner (null when none could be read). */
class HelpItemsLoader(val owner: HelpItemsOwner, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val document = HelpItemsStore.fetch(App.instance)
        owner.loadHelpItems(document?.let { Gson().fromJson(it, DBHelpItemsWrapper::class.java) })
    }
}
