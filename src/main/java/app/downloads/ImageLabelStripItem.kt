package app.downloads

/** The downloads in progress, by file name; an entry is cleared when its file is ready. */
class ImageLabelStripItem {
    companion object {
        val filePendingMap = HashMap<String, Any?>()
    }
}
