package fragments

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Run when the strip enters edit mode: hands the strip's repository work back to [onSaved] on the main thread. */
class StripSaver(
    private val fragment: StripFragment,
    private val context: Context,
    private val repository: Any,
    private val onSaved: () -> Unit,
) {
    suspend fun run() = withContext(Dispatchers.Main) { onSaved() }
}
