package smartcontainer

/** A screen that knows whether its TV is connected. */
interface ConnectionStateHost {
    fun isConnected(): Boolean
}

/** A screen that offers the quick text (search) dialog. */
interface SearchDialogHost {
    fun showSearchDialog(text: String?)
    fun dismissSearchDialog()
    fun submitSearchDialog()
}

/** A screen that offers the saved-device dialog. */
interface SavedDeviceDialogHost {
    fun showSavedDeviceDialog()
}
