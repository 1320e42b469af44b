package smartcontainer

import androidx.lifecycle.Observer
import app.remote.ui.RemoteFragment
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import connection.ConnectedStatus
import connection.ConnectingStatus

/** Shows the screen's connection status in its top bar; once connected, puts the remote page in the container. */
class ConnectionStateObserver(private val activity: SmartOnlineContainerActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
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
