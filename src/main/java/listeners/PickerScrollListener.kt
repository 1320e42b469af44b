package listeners

import app.ui.dialogs.PickerDialog

/** Told which item a picker came to rest on. */
class PickerScrollListener(private val owner: Any, private val kind: Int) {
    fun onItemSelected(position: Int) {
        when (kind) {
            16 -> (owner as PickerDialog).let { it.selectedItem = it.adapter.items.getOrNull(position) }
        }
    }
}
