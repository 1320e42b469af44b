package app.ui.dialogs

import androidx.recyclerview.widget.RecyclerView
import databinding.AvatarItemBinding
import kotlinx.coroutines.CoroutineScope
import models.InputEntry

/** The view an avatar list reports the picked avatar to. */
interface StripViewHolder {
    suspend fun applySelection(item: InputEntry)
}

/** What the nickname dialog saves in, and who is told when a nickname is saved. */
interface NicknameCallback {
    val scope: CoroutineScope?
    fun refreshDevices()
}

class AvatarViewHolder(val binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Drops the avatar highlight once the picked avatar is saved. */
fun clearSelectedDevice(dialog: NicknameDialog) {
    dialog.adapter.selectedPosition = null
    dialog.adapter.notifyDataSetChanged()
}

/** Tells the dialog's owner that a saved TV changed. */
fun refreshDevices(dialog: NicknameDialog) {
    dialog.callback?.refreshDevices()
}
