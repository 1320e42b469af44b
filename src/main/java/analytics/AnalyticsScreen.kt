package analytics

/** The name a screen is reported under. */
class AnalyticsScreen(val name: String)
