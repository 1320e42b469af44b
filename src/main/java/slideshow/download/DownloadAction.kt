package slideshow.download

/** The action a track row offers; [id] is what the row keeps in its icon's tag. */
enum class DownloadAction(val id: Int) {
    CANCEL_DOWNLOAD(0), PLAY(1), PAUSE(2), DOWNLOAD(3);

    companion object {
        fun fromValue(value: Int): DownloadAction? = entries.find { it.id == value }
    }
}
