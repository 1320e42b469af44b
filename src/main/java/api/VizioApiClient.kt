package api

/** The HTTP client under the name most of the TV calls use. */
typealias VizioApiClient = app.api.GarraliaApiClient
