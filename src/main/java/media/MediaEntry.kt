package media

/** An entry of the phone's media: a file or a folder. */
sealed class MediaEntry(val name: String)

class MediaFile(name: String, val path: String) : MediaEntry(name)

class MediaFolder(name: String, val entries: List<MediaEntry>) : MediaEntry(name)
