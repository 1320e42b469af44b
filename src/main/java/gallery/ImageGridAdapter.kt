package gallery

import androidx.recyclerview.widget.RecyclerView

/** A grid of images; a tap hands the item and its bytes to [listener]. */
abstract class ImageGridAdapter(val items: List<Item>, val images: Map<String, ByteArray>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isClickable = true
    var listener: Listener? = null

    /** An image of the grid, found in [images] by [key]. */
    class Item(val key: String)

    fun interface Listener {
        fun onImageClick(item: Item, bytes: ByteArray)
    }
}
