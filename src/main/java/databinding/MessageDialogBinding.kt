/*
 * Binds the message dialog's views eagerly: constructing the binding looks up every child by id,
 * so a view missing any of them throws at bind time rather than on first use.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout dialog_message. */
class MessageDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val titleTV: TextView = rootView.requireViewById<TextView>(R.id.titleTV)
    val subtitleTV: TextView = rootView.requireViewById<TextView>(R.id.subtitleTV)
    val icon: ImageView = rootView.requireViewById<ImageView>(R.id.icon)
    val checkboxContainer: View = rootView.requireViewById<View>(R.id.checkboxContainer)
    val checkbox: CheckBox = rootView.requireViewById<CheckBox>(R.id.checkbox)
    /** The checkbox under the name OnQuickStartChecked reads. */
    val checkBox get() = checkbox
    val positiveBtn: TextView = rootView.requireViewById<TextView>(R.id.positiveBtn)
    val negativeBtn: TextView = rootView.requireViewById<TextView>(R.id.negativeBtn)

    override fun getRoot() = rootView

    companion object {
        /**
         * bind is the only way in, since the constructor is private; the view it gets must already
         * contain every id looked up above.
         */
        @JvmStatic
        fun bind(view: View) = MessageDialogBinding(view)
    }
}
