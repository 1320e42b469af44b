/*
 * Switches the remote to the given device, then runs the pairing coroutine for it on the IO
 * dispatcher with the view model's repository and context.
 */
package app.devices.smart

import android.content.Context
import app.switcher.DeviceSwitcher
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactDeviceJob(private val viewModel: RemoteViewModel, private val device: ContactableDevice, private val context: Context) : suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is unused, so the job can serve as a launch block.
     */
    override suspend fun invoke(launcher: CoroutineScope) = run()

    /**
     * Switching comes first so that pairing runs against the device just selected.
     */
    suspend fun run() { DeviceSwitcher.switchDevice(viewModel, device); withContext(Dispatchers.IO) { GarraliaPairingCoroutine(device, viewModel.repository, context).invoke(this) } }
}
