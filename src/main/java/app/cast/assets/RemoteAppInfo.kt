package app.cast.assets

/** A file to cast, stored under [fileName]. */
class RemoteAppInfo(val fileName: String)
