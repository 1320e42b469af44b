/*
 * Binds the quick-input dialog's title, text field and done image by id at construction; bind
 * throws if the view lacks one of them.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout dialog_quick_input. */
class QuickInputBinding private constructor(private val rootView: View) : ViewBinding {
    val titleText: TextView = rootView.requireViewById<TextView>(R.id.titleText)
    /**
     * inputField returns this same EditText, so both names reach one view.
     */
    val inputET: EditText = rootView.requireViewById<EditText>(R.id.inputET)
    /** The field under the name the smart screen reads. */
    val inputField get() = inputET
    val doneImage: View = rootView.requireViewById<View>(R.id.doneImage)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = QuickInputBinding(view)
    }
}
