package strip.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** An entry of the top strip's list. */
open class StripEntry

/** A strip row and the binding of its layout. */
class StripViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/** What a strip item launches on the TV. */
enum class StripStyle { APP, INPUT }

/** An entry drawn as an image. */
class DeviceViewModel(val image: Any?) : StripEntry()

/** An empty slot of the strip. */
class PlaceholderStripItem : StripEntry()

/** An entry drawn as an image with a title. */
class ImageLabelStripItem(val title: String, val image: Any?) : StripEntry()
