package x7

import app.helpers.JsonHelper

/**
 * The minified name of JsonHelper's device scanner, kept for the search screen's calls.
 */
@Suppress("ClassName")
object H_2 {
    fun p() = JsonHelper.deviceScanner()
}
