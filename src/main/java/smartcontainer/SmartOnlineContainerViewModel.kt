package smartcontainer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.App
import connection.ConnectingStatus
import connection.InitialStatus
import kotlinx.coroutines.Job

/** The smart remote screen's state: its own status and the last connection status the remote reported. */
class SmartOnlineContainerViewModel : ViewModel() {
    val status = MutableLiveData<Any?>(InitialStatus)
    var connectionJob: Job? = null
    var lastReportedConnectionStatus: Any? = ConnectingStatus

    /** Records each status the remote reports and hands it on to the screen's status. */
    val statusObserver = Observer<Any?> {
        lastReportedConnectionStatus = it
        status.value = it
    }

    companion object {
        /** The connected TV's remote, if the connect flow left one. */
        fun findRemote(): RemoteViewModel? = App.currentRemote as? RemoteViewModel
    }
}
