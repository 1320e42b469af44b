package app.models

/** A remote of the remotes carousel: its image is stored under [key]; [state] is its SessionState name. */
class RemoteItem(val key: String, val name: String, val state: String)
