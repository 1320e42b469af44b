package app.connect

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import events.ConnectedEvent
import events.ErrorEvent
import events.PairingStartedEvent
import events.ShowDialogEvent
import kotlinx.coroutines.launch
import prefs.PrefsWrapper
import repository.DeviceRepository
import status.ProgressStatus

/**
 * Kind 0 follows the pairing's events on the connect screen: the PIN dialog shows over it, its
 * progress texts show as the status, an error fails the attempt, and once connected the TV is saved
 * (its port kept as the last used one, where the next connect tries the stored token) and the screen
 * plays its ending and opens the remote.
 */
class ConnectHandler(val viewModel: ConnectViewModel, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = viewModel.callback as? ConnectionActivity ?: return
        when (value) {
            is PairingStartedEvent -> ConnectActivityRunnable(activity, 1).run()
            is ShowDialogEvent -> activity.showDialog(value.dialog)
            is ProgressStatus -> activity.setDescription(value.status, null)
            is ErrorEvent -> viewModel.status = ConnectionFailedState(value.exception ?: Exception(), !value.fatal)
            is ConnectedEvent -> {
                viewModel.postState(app.uistate.ConnectUiState.Disabled)
                viewModel.device?.let {
                    it.lastConnectedPort?.let { port -> PrefsWrapper.instance.putInt(port, "garralia_last_used_port") }
                    viewModel.viewModelScope.launch { DeviceRepository.saveConnected(it) }
                }
                ConnectActivityRunnable(activity, 2).run()
            }
        }
    }
}
