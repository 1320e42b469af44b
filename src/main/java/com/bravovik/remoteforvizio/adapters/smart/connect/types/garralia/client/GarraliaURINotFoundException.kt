package com.bravovik.remoteforvizio.adapters.smart.connect.types.garralia.client

/** The TV answered that the requested path does not exist (URI_NOT_FOUND). */
class GarraliaURINotFoundException : Exception("URI not found")
