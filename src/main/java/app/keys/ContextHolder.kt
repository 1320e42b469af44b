package app.keys

import analytics.AnalyticsScreen
import android.content.Context

/** What a remote container hands to its parts: its context and the screen they report under. */
interface ContextHolder {
    fun getContext(): Context
    fun getAnalyticsScreen(): AnalyticsScreen
}
