/*
 * Feeds the remotes carousel from two collections that setRemotes fills together: the remote list,
 * and image bytes keyed by each remote's key. Binding a row tags its view with the position, sets
 * the name, decodes the stored image if there is one, and makes ClickHandler, given this adapter
 * and kind 29, the row's click listener.
 */
package app.adapters

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.models.RemoteItem
import app.ui.click.ClickHandler
import com.bravovik.remoteforvizio.R
import remoteselection.RemoteSelectHost

/** The remotes carousel: each tile shows a remote's image and name; a tap hands the remote on. */
class RemoteSelectAdapter(var listener: RemoteSelectHost?) : RecyclerView.Adapter<RemoteSelectAdapter.Holder>() {

    val items = ArrayList<RemoteItem>()
    /**
     * Keyed by RemoteItem.key; a row whose key has no entry keeps whatever image its reused view
     * last showed.
     */
    val images = HashMap<String, ByteArray>()
    var isClickable = true
    var shouldRefresh = false

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Copies both inputs into the adapter's own collections, then rebinds every row.
     */
    fun setRemotes(remotes: List<RemoteItem>, remoteImages: Map<String, ByteArray>) {
        items.clear()
        items.addAll(remotes)
        images.clear()
        images.putAll(remoteImages)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_remote, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.tag = position
        ViewCompat.requireViewById<TextView>(view, R.id.remoteName).text = item.name
        images[item.key]?.let {
            ViewCompat.requireViewById<ImageView>(view, R.id.remoteIV).setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size))
        }
        // The click handler's image-grid branch hands the tapped remote and its image to the listener.
        view.setOnClickListener(ClickHandler(this, 29))
    }
}
