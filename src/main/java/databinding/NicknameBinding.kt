/*
 * Binds the nickname dialog's avatar, name field and list by id at construction; bind is the only
 * entry, since the constructor is private, and it throws if the given view lacks any of them.
 */
package databinding

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout dialog_nickname. */
class NicknameBinding private constructor(private val rootView: View) : ViewBinding {
    val avatarImage: View = rootView.requireViewById<View>(R.id.avatarImage)
    val deviceNicknameTv: EditText = rootView.requireViewById<EditText>(R.id.deviceNicknameTv)
    val rv: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.rv)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = NicknameBinding(view)
    }
}
