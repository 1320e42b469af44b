package app.devices.smart

import com.bravovik.remoteforvizio.App
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.GarraliaApiClient
import actions.DeviceActionItem
import app.galrero.LaunchAppListCoroutine
import app.galrero.RemoteController
import app.galrero.RemoteInputSender
import app.galrero.ResourceSender
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import commands.RemoteCommands
import connection.ConnectedStatus
import dispatch.ErrorDispatch
import events.ErrorEvent
import keyinput.KeyInputTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import layouts.RemoteLayoutSource
import quickkeys.QuickKey
import remotemodes.RemoteMode
import status.IdleStatus
import status.ProgressStatus

class RemoteViewModel : NetworkProvider, RemoteLayoutSource, DeviceHolder, KeyInputTarget {
    /**
     * Returns this object itself, so KeySender's cast of holder.adapter to RemoteViewModel
     * succeeds.
     */
    override val adapter                            get() = this
    @JvmField
    val statusLiveData                              = MutableLiveData<Any?>(IdleStatus)
    /**
     * Dialogs for the screen to show are posted with the statuses.
     */
    val dialogEvents                                get() = statusLiveData
    /**
     * Stays null until attachActivity, and every scope?.launch is skipped while it is null.
     */
    var scope                                       : CoroutineScope? = null
    @JvmField
    var context                                     : Context? = null
    var job                                         : Job? = null
    val repository                                  = GarraliaController(this)
    /**
     * 40000 ms is 40 seconds.
     */
    val timeoutMs: Long                             = 40000L
    override val dataStore                          = GarraliaApiClient().also { it.owner = this }
    override val navigationKeys                     = KeySender(this)
    @JvmField
    val remoteCommands                              = RemoteCommands(this)
    val powerHandler                                = RemoteController(this)
    val mediaController                             = CommandSender(this, 1)
    val timerHandler                                = ResourceSender(this)
    val settingsHandler                             = RemoteInputSender(this)
    /**
     * The names some commands use for the repository and the text sender.
     */
    val controller                                  get() = repository
    val mediaHandler                                get() = mediaController
    /**
     * Each KeySender wraps this same holder, so all of them send keys through this view model.
     */
    val volumeKeys                                  = KeySender(this)
    val homeBackKeys                                = KeySender(this)
    /**
     * The getter builds a new list on every read.
     */
    override val quickKeys                          get() = arrayListOf(QuickKey.POWER, QuickKey.KEYBOARD, QuickKey.INPUT, QuickKey.TIMER, QuickKey.SETTINGS)
    override val remoteModes                        get() = arrayListOf(RemoteMode.REMOTE, RemoteMode.TOUCH_PAD, RemoteMode.MEDIA, RemoteMode.APPS, RemoteMode.CAST)

    fun showStatus(statusStr: String, progress: Float) { statusLiveData.postValue(ProgressStatus(statusStr, progress)) }
    fun showProgress(statusStr: String, progress: Float) = showStatus(statusStr, progress)
    /**
     * Does nothing before attachActivity sets scope.
     */
    fun launchInitialLoad()                         { scope?.launch(Dispatchers.Main) { LaunchAppListCoroutine(this@RemoteViewModel)(this) } }
    /**
     * Connects to the device (pairing when needed) in the scope set by attachActivity; the outcome
     * is posted to statusLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    fun connect(device: ContactableDevice, context: Context) { scope?.launch(block = ConnectDeviceLambda(this, device, context, null) as suspend CoroutineScope.() -> Unit) }
    /** The screen the remote is attached to (its context). */
    var activity: Context?
        get() = context
        set(value) { context = value }

    fun attachActivity(activityContext: Context, scope: CoroutineScope) {
        println("Setting risky props: $activityContext")
        this.context = activityContext
        this.scope = scope
    }

    /** The connection status the remote screen follows: the statuses and events posted here. */
    val connectionStatus                            get() = statusLiveData

    /**
     * Reconnects with the stored token and port: ConnectedStatus when the TV accepts the token, else
     * a fatal ErrorEvent.
     */
    suspend fun establishConnection() = repository.connect(ErrorDispatch { result ->
        statusLiveData.postValue(result.fold({ ConnectedStatus }, { ErrorEvent().apply { exception = it as? Exception; fatal = true } }))
    })

    /**
     * The context argument goes unused. The key and callback go straight to the repository.
     */
    override suspend fun sendKey(context: Context, key: String, callback: ActionRef) {
        this.repository.sendKey(key, callback)
    }

    /**
     * Runs a power-mode row's command: an inactive row switches the TV to Quick Start and is flipped
     * when that succeeds; callback gets the row, or null when nothing changed.
     */
    suspend fun sendDeviceCommand(item: DeviceActionItem, callback: ErrorCallback) {
        ToggleFlagJob(repository.isQuickStartEnabled(), callback, item).run()
    }

    /**
     * Posts the Quick Start (enable) or Eco Mode notice; its buttons answer callback with whether
     * the mode was switched.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun showDeviceDialog(enable: Boolean, optionShown: Boolean, context: Context, callback: ((Boolean) -> Any?)?) = coroutineScope {
        (ShowDeviceDialogLambda(enable, optionShown, context, this@RemoteViewModel, callback, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    /**
     * Ends this remote's Cast session.
     */
    @Suppress("UNCHECKED_CAST")
    fun disconnect() {
        App.connectedDevice = null
        scope?.launch(Dispatchers.Main, block = ShowDeviceContextLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
