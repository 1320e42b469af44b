package coroutinetools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The dispatchers the app's background work runs on. */
object CoroutineDispatchers {
    val background: CoroutineContext = Dispatchers.IO
}

/** Starts [block] in [scope] on [context]. */
object CoroutineLauncher {
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) = scope.launch(context, block = block)
}
