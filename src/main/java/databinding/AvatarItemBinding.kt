/*
 * Binds one avatar item. The image and its frame are looked up once, when the binding is made, and
 * inflate can attach the new view to a parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout item_avatar. */
class AvatarItemBinding private constructor(private val rootView: View) : ViewBinding {
    val image: ImageView = rootView.requireViewById<ImageView>(R.id.image)
    val frame: View = rootView.requireViewById<View>(R.id.frame)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AvatarItemBinding(inflater.inflate(R.layout.item_avatar, parent, attach))
    }
}
