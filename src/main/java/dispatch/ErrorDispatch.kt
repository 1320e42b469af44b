package dispatch

import platforms.UserPlatform

/**
 * Hands the outcome of a stored-token connect to its callback as a platform or an error.
 */
class ErrorDispatch(val callback: (Result<UserPlatform>) -> Unit) {
    operator fun invoke(result: Result<*>) =
        callback(result.exceptionOrNull()?.let { Result.failure(it) } ?: Result.success(UserPlatform.USER_PLATFORM_SMARTCAST))
}
