package requests

import okhttp3.Request

/** URLs and body-less (GET) requests of the TV's API. */
object RequestBuilder {
    fun buildUrl(port: Int, ip: String, path: String) = "https://$ip:$port$path"

    fun buildRequest(url: String, token: String): Request = Request.Builder().url(url).header("AUTH", token).get().build()
}
