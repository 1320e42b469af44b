/*
 * Builds a DeviceInteractor from the owner, device and context on the caller's dispatcher, then
 * runs savedDeviceDialog with the layout, device and that interactor on the IO dispatcher,
 * suspending the caller until it returns.
 */
package app.remote.coroutines

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import interaction.DeviceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the saved-device work for the given layout on the IO dispatcher.
 */
internal suspend fun savedDeviceContinuation(
    layout: ConstraintLayout,
    device: SavedContactableDevice,
    owner: DeviceFragment,
    context: Context
) {
    DeviceInteractor(owner, device, context, 13).let {
        withContext(Dispatchers.IO) {
            savedDeviceDialog(layout, device, it)
        }
    }
}
