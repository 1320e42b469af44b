package http

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One call of the TV's API on the given client.
 */
class HttpCall(private val client: OkHttpClient, private val request: Request) {
    fun enqueue(callback: Callback) = client.newCall(request).enqueue(callback)
}
