package smartcontainer

import androidx.lifecycle.Observer
import app.remote.ui.RemoteFragment
import base.BaseDialog
import base.showDialogOver
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import connection.ConnectedStatus
import connection.ConnectingStatus
import events.ShowDialogEvent
import status.ProgressStatus

/**
 * Shows the screen's connection status in its top bar; once connected, puts the remote page in the
 * container. A dialog the remote posts shows over the screen; a progress step changes nothing.
 */
class ConnectionStateObserver(private val activity: SmartOnlineContainerActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is ShowDialogEvent) return showDialogOver(activity, value.dialog as BaseDialog)
        if (value is ProgressStatus) return
        val text = when (value) {
            ConnectedStatus -> R.string.connection_connected
            ConnectingStatus -> R.string.connection_connecting
            else -> R.string.connection_initial
        }
        activity.containerBinding.topBar.getBinding().featureText.setText(text)
        if (value == ConnectedStatus && activity.findMainContainer() == null) {
            activity.supportFragmentManager.beginTransaction().add(R.id.container, RemoteFragment()).commitNow()
        }
    }
}
