/*
 * Shared helpers for these tests: a recursive collector of visible texts and a polling wait that
 * keeps running the main looper.
 */
package com.bravovik.remoteforvizio.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

fun collectTexts(view: View, into: MutableList<String>) {
    // A view that is not visible ends the walk, so nothing under it is collected either.
    if (view.visibility != View.VISIBLE) return
    if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
}

/** Runs the main looper until [done] holds; the screens load their data on background threads. */
fun waitFor(done: () -> Boolean) {
    // The wait is capped at 10 seconds, after which check throws IllegalStateException with "timed
    // out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
