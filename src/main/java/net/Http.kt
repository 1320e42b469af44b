package net

import app.api.GarraliaApiClient

/**
 * The HTTPS client of the TV's API for calls made outside a CommandClient.
 */
object Http {
    private val api = GarraliaApiClient()

    fun client() = api.httpClient
}
