package gallery

/** The image grid of the click handler is the remotes carousel. */
typealias ImageGridAdapter = app.adapters.RemoteSelectAdapter
