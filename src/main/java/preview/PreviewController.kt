package preview

/** Shows a preview over a host view; [host] is the view whose content makes room for it. */
class PreviewController(private val host: PreviewHost? = null) {
    fun getHostView(): PreviewHost? = host
}

/** A view whose binding holds the content that the preview pads. */
interface PreviewHost {
    val binding: Any?
}
