package app.remoteselect

/** A page told when a remote is selected or the page should close. */
interface RemoteSelectListener {
    fun onRemoteSelected()
    fun onCloseRequested()
}
