/*
 * Finds the code-entry dialog's title, description, code field and two buttons under the given
 * root when the binding is constructed.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/**
 * The views of the code-entry dialog's layout.
 */
class InputDialogBinding(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws when an id is missing, so the dialog's layout must define all five.
     */
    val titleTV: TextView = rootView.requireViewById<TextView>(R.id.titleTV)
    val descriptionTV: TextView = rootView.requireViewById<TextView>(R.id.descriptionTV)
    val codeET: EditText = rootView.requireViewById<EditText>(R.id.codeET)
    val positiveBtn: TextView = rootView.requireViewById<TextView>(R.id.positiveBtn)
    val negativeBtn: TextView = rootView.requireViewById<TextView>(R.id.negativeBtn)

    override fun getRoot(): View = rootView
}
