package references

import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import strip.ui.StripEntry

/** The bound reference TopStripView::onItemClick (arity, receiver, owner, name, signature, flags, kind). */
class StripAdapterRef(
    arity: Int, private val receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int,
) : (StripEntry, Int) -> Unit {
    override fun invoke(item: StripEntry, position: Int) = (receiver as TopStripView).onItemClick(item, position)
}
