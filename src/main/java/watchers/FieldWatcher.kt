package watchers

import android.text.Editable
import android.text.TextWatcher
import com.bravovik.remoteforvizio.form.FormActivity
import viewutils.enable

/** Text watchers; kind picks what a change does. */
class FieldWatcher(val target: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // The form's send control is enabled only while none of the three fields is empty.
            3 -> (target as FormActivity).binding.run {
                layout?.enable(listOf(nameET, firstEditText, secondEditText).none { it.text.isBlank() })
            }
        }
    }
}
