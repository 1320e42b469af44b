package app.remote.ui

import android.graphics.Bitmap
import android.widget.ImageView
import app.tasks.ButtonsLayoutTask
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

/** Shows the remote's image, then lays its buttons out. */
class RemoteImageTarget(view: ImageView, private val buttonsTask: ButtonsLayoutTask) : BitmapImageViewTarget(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        buttonsTask.run()
    }
}
