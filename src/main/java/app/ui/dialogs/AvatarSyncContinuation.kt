/*
 * Saves the chosen entry's label as the device's avatar name through DeviceRepository. On success
 * it clears the selected device on the main thread. It does nothing if the dialog holds no device.
 */
package app.ui.dialogs

import models.InputEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.DeviceRepository

class AvatarSyncContinuation(
    val owner: NicknameDialog,
    val item: InputEntry
) {
    suspend fun sync() {
        val device = owner.device ?: return
        device.avatarName = item.label
        val saved = DeviceRepository.saveAvatar(device)
        if (saved) {
            withContext(Dispatchers.Main) { clearSelectedDevice(owner) }
        }
    }
}
