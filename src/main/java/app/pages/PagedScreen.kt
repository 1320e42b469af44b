package app.pages

/**
 * A screen showing pages; back closes the page when it allows it.
 */
interface PagedScreen {
    val page: Page?
    fun close()

    interface Page {
        fun canClose(): Boolean
    }
}
