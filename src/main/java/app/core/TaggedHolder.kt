package app.core

import callbacks.ResponseCallback
import kotlin.coroutines.Continuation

/**
 * The reply callback (ResponseCallback) under the name the device-info fetch uses.
 */
@Suppress("FunctionName")
fun <T> TaggedHolder(tag: Int, continuation: Continuation<Result<T>>, transform: (String) -> Result<T>) = ResponseCallback(continuation, transform)
