package callbacks

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a TV call with its reply as the parser reads it, or with the failure.
 */
class ResponseCallback<T>(private val continuation: Continuation<Result<T>>, private val parser: (String) -> Result<T>) : Callback {
    override fun onResponse(call: Call, response: Response) = continuation.resume(parser(response.use { it.body?.string() ?: "" }))

    override fun onFailure(call: Call, e: IOException) = continuation.resume(Result.failure(e))
}
