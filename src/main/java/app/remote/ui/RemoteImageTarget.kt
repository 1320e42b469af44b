package app.remote.ui

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.view.doOnLayout
import app.tasks.ButtonsLayoutTask
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

/** Shows the remote's image, then, once it is laid out, lays its buttons out at its shown scale (`c_2` operation 17). */
class RemoteImageTarget(view: ImageView, private val buttonsTask: ButtonsLayoutTask) : BitmapImageViewTarget(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        view.doOnLayout { androidx.room.c_2(17, view, buttonsTask).run() }
    }
}
