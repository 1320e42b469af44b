/*
 * Inflates the form layout and resolves its views in one step; every view except layout is
 * required.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout form: three fields, the send control (layout) and the thank-you text. */
class FormBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val nameET: EditText,
    val firstEditText: EditText,
    val secondEditText: EditText,
    val layout: View?,
    val thankYouTV: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FormBinding {
            val root = inflater.inflate(R.layout.form, null, false)
            // layout alone is fetched with findViewById, so a form without that id still binds and
            // the field is null. Every other lookup throws when its id is missing.
            return FormBinding(
                root,
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.nameET),
                ViewCompat.requireViewById(root, R.id.firstEditText),
                ViewCompat.requireViewById(root, R.id.secondEditText),
                root.findViewById(R.id.layout),
                ViewCompat.requireViewById(root, R.id.thankYouTV),
            )
        }
    }
}
