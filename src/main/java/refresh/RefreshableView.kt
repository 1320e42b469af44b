package refresh

/** A view whose content can be loaded again. */
interface RefreshableView {
    fun refresh()
}
