/*
 * Adds a new image view, showing the remote's decoded image, on top of the remotes list.
 */
package app.util

import android.graphics.BitmapFactory
import android.widget.ImageView
import app.models.RemoteItem
import app.remoteselect.RemoteSelectView

/** Shows a remote's image over the remotes list. */
object RemotePreview {
    fun show(view: RemoteSelectView, remote: RemoteItem, image: ByteArray) {
        val preview = ImageView(view.context)
        preview.contentDescription = remote.name
        // decodeByteArray returns null for bytes it cannot decode, which leaves the preview blank.
        preview.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
        view.addView(preview)
    }
}
