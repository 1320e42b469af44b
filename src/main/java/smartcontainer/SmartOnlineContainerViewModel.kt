package smartcontainer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.App
import connection.ConnectingStatus
import connection.InitialStatus
import events.ShowDialogEvent
import kotlinx.coroutines.Job
import status.ProgressStatus

/** The smart remote screen's state: its own status and the last connection status the remote reported. */
class SmartOnlineContainerViewModel : ViewModel() {
    val status = MutableLiveData<Any?>(InitialStatus)
    var connectionJob: Job? = null
    var lastReportedConnectionStatus: Any? = ConnectingStatus

    /**
     * Hands on what the remote reports to the screen's status; the dialogs and progress steps posted
     * with the statuses are not recorded as its connection status.
     */
    val statusObserver = Observer<Any?> {
        if (it !is ShowDialogEvent && it !is ProgressStatus) lastReportedConnectionStatus = it
        status.value = it
    }

    companion object {
        /** The connected TV's remote, if the connect flow left one. */
        fun findRemote(): RemoteViewModel? = App.currentRemote as? RemoteViewModel
    }
}
