package com.bumptech.glide

import network.NetworkMonitor

/**
 * The minified name of the network monitor, kept for the search screen's calls.
 */
@Suppress("ClassName")
object e_2 {
    fun h() = NetworkMonitor
}
