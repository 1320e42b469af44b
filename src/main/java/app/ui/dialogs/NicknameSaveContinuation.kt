/*
 * Writes a new nickname for the dialog's device through DeviceRepository. Only when the save
 * reports success does it update the in-memory device, clear the shared cache and refresh the
 * device list on the main thread.
 */
package app.ui.dialogs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.DeviceRepository
import state.SharedState

class NicknameSaveContinuation(
    val owner: NicknameDialog,
    val nickname: String
) {
    suspend fun save() {
        // Returns without saving if the dialog has already closed and cleared its device.
        val device = owner.device ?: return
        val saved = DeviceRepository.saveNickname(nickname, device)
        if (saved) {
            device.nickname = nickname
            SharedState.instance.cache.clear()
            withContext(Dispatchers.Main) { refreshDevices(owner) }
        }
    }
}
