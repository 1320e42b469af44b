package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.dialogs.NicknameDialog
import app.ui.dialogs.QuickInputDialog
import databinding.NicknameBinding

/** Follows what is typed into a dialog's field; [kind] picks the dialog. */
class InputTextWatcher(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        when (kind) {
            1 -> (owner as QuickInputDialog).let {
                val old = it.text
                it.text = text
                // A shorter text is a deletion; anything else is typed text.
                if (text.length < old.length) it.userOnDeleteClick?.invoke(it, text) else it.userOnTextChange?.invoke(it, text, old)
            }
            // The save button shows only while there is a nickname to save.
            2 -> (owner as NicknameDialog).let {
                (it.binding as NicknameBinding).avatarImage.visibility = if (text.isBlank()) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
