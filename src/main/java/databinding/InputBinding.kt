/*
 * Holds an input field's root and its TextInputEditText, both supplied by the caller.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText

/** A text-input field's views. */
class InputBinding(private val rootView: View, val inputET: TextInputEditText) : ViewBinding {
    override fun getRoot(): View = rootView
}
