package net

import requests.RequestBuilder

/**
 * The TV's API addresses: a path on the TV, and the GET request for it with the token.
 */
object Backend {
    fun request(port: Int, ip: String, path: String) = RequestBuilder.buildUrl(port, ip, path)

    fun withQuery(url: String, token: String) = RequestBuilder.buildRequest(url, token)
}
