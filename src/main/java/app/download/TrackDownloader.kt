package app.download

/** Downloads slideshow music tracks; [listener] is the track list that asked. */
class TrackDownloader(var listener: Any? = null)
