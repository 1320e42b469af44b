package audiosource

import androidx.recyclerview.widget.RecyclerView

/** The audio sources offered in the choose-device dialog. */
abstract class AudioSourceAdapter(val items: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: Any? = null
}
