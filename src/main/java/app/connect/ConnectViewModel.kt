/*
 * Drives a connection to one device as a state machine held in the status setter: assigning a new
 * status runs that state's step. Steps advance by assigning status again, either directly, nested
 * inside the setter, or later from coroutines and scanner callbacks. Progress reaches the screen
 * only through posts to the state LiveData. session and device must be set before
 * PREPARE_TO_CONNECT, or Disconnected is posted. Scanner callbacks set deviceDiscovered and
 * addressChanged, which decide whether the flow wakes the device or connects straight away.
 */
package app.connect

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callbacks.WakeUpCallback
import app.devices.smart.RemoteViewModel
import app.discovery.DiscoveredService
import app.helpers.JsonHelper
import app.network.LanService
import app.scan.DeviceScanListener
import app.status.ConnectStatus
import app.switcher.DeviceSwitcher
import app.uistate.ConnectUiState
import app.uistate.ConnectionStoppedReason
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectViewModel(application: Application, val callback: ConnectionListener) :
    AndroidViewModel(application), DeviceScanListener {

    var connectJob: Job? = null
    /**
     * Cancelled by cancelWakeUp when a failure or stop arrives, so a running wake-up does not
     * continue.
     */
    var wakeUpJob: Job? = null
    var scanning = false
    var session: RemoteViewModel? = null
    var device: ContactableDevice? = null
    /**
     * Set when the scanner reports the saved device, after an address change, or in DEVICE_NULL.
     * When true, PREPARE_TO_CONNECT goes straight to CONNECT and wakeUp returns at once.
     */
    var deviceDiscovered: Boolean = false
    var scanner: ScanState? = null
    /**
     * After the device was seen at a new address, PREPARE_TO_CONNECT skips starting another scan.
     */
    var addressChanged = false

    /**
     * Updated only with postValue, so steps running on IO threads can publish safely.
     */
    val state = MutableLiveData<ConnectUiState>(ConnectUiState.Initial)

    /**
     * PREPARE_TO_CONNECT resets this to 0, and RECONNECT increments it before posting, so the
     * first retry shows Retry(1).
     */
    var retryCount: Int = 1

    var status: ConnectStatus = ConnectionState.IDLE
        set(value) {
            // Assigning the current value again is ignored, so a step runs only on a change. The
            // setter runs synchronously, so a nested assignment finishes the next step before the
            // outer one returns.
            if (field == value)
                return

            field = value

            when (value) {
                ConnectionState.IDLE -> {
                    println("Idle. Doin' nothin'")
                }

                ConnectionState.PREPARE_TO_CONNECT -> {
                    println("--- _prepareToConnect: Prepare to connect...")
                    retryCount = 0

                    session?.let { sessionRemote ->
                        device?.let { deviceToConnect ->
                            val connectivityManager = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // activeNetwork is null when offline, which gives null capabilities
                            // and the same failure as a non-Wi-Fi network.
                            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

                            if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                status = ConnectionFailedState(Exception(getAppContext().getString(R.string.error_cant_find_device)))

                                // Leaves only the let block; status is already the failure state,
                                // so nothing else runs.
                                return@let
                            }


                            state.postValue(ConnectUiState.Connecting(deviceToConnect))

                            if (!addressChanged) {
                                println("_prepareToConnect: Starting scan...")
                                // The isScanning guard keeps a second scan from starting, and it
                                // replaces the scanner's listener with this view model.
                                if (!JsonHelper.deviceScanner().isScanning) {
                                    JsonHelper.deviceScanner().listener = this@ConnectViewModel
                                    JsonHelper.deviceScanner().startScan(getAppContext(), -1, scanContinuously = false, scanIfDeviceFound = false)
                                }
                            }

                            // For example, if onSavedDeviceFound already saw the device, the next
                            // state is CONNECT; otherwise it is WAKE_UP.
                            val nextStatus = if (deviceDiscovered) {
                                println("_prepareToConnect: toggling connect")
                                ConnectionState.CONNECT
                            } else {
                                println("_prepareToConnect: toggling WakeUp")
                                ConnectionState.WAKE_UP
                            }

                            status = nextStatus
                        } ?: postDisconnected()

                    } ?: postDisconnected()
                }

                ConnectionState.WAKE_UP -> {
                    println("--- _wakeUp: Trying to wake up and connect!")
                    // Runs on IO and keeps the job so a later failure or stop can cancel it.
                    wakeUpJob = viewModelScope.launch(Dispatchers.IO) {
                        wakeUp()
                    }
                }

                ConnectionState.CONNECT -> {
                    println("--- _connect: Starting connect procedure!")
                    val context = getAppContext()
                    val sessionCopy = session
                    val deviceCopy = device
                    // callback is cast, not checked, so a listener other than ConnectionActivity
                    // throws ClassCastException here.
                    val presenterCopy = callback as ConnectionActivity?

                    if (deviceCopy != null && sessionCopy != null && presenterCopy != null) {
                        // Launched on Main because connectDevice attaches LiveData observers to
                        // the activity, which must happen on the main thread.
                        connectJob = viewModelScope.launch(Dispatchers.Main) {
                            connectDevice(context, sessionCopy, presenterCopy, deviceCopy)
                        }
                    } else {
                        postDisconnected()
                    }
                }

                is ConnectionFailedState -> {
                    val exception = value.exception as Exception
                    println("---_connectionFailed: called with ${exception.localizedMessage}. Try again? ${value.retry}")
                    // Posts Failed and stops any wake-up before the error text is shown on Main.
                    state.postValue(ConnectUiState.Failed)

                    cancelWakeUp()

                    viewModelScope.launch(Dispatchers.Main) {
                        handleFailure(exception)
                    }
                }

                ConnectionState.RECONNECT -> {
                    println("---_tryToReconnect called")

                    val sessionCopy = session
                    val deviceCopy = device

                    if (sessionCopy == null || deviceCopy == null) {
                        postDisconnected()
                    } else {
                        // Reconnecting goes through WAKE_UP again instead of connecting directly.
                        retryCount++
                        state.postValue(ConnectUiState.Retry(retryCount))
                        println("---_tryToReconnect connection try: $retryCount. Toggle wakeUp")
                        status = ConnectionState.WAKE_UP
                    }
                }

                is ReconnectState -> {
                    // Waits value.delay milliseconds on IO; reconnectAfterDelay then sets
                    // RECONNECT back on Main.
                    viewModelScope.launch(Dispatchers.IO) {
                        reconnectAfterDelay(value.delay)
                    }
                }

                is ConnectionStoppedState -> {

                    println("-------------------------------------------------------------------------")
                    println("----------------- Connection stopped. Reason ${value.reason}! -----------------")
                    println("-------------------------------------------------------------------------")

                    // The wake-up is cancelled immediately; the restart happens later in stopped.
                    cancelWakeUp()
                    viewModelScope.launch(Dispatchers.IO) {
                        stopped(value.reason)
                    }
                }

                ConnectionState.DEVICE_NULL -> {
                    // Needs a device: posts Discovered, marks it discovered and starts a scan on
                    // Main. With no device, posts Disconnected.
                    device?.let {
                        state.postValue(ConnectUiState.Discovered(it))
                        deviceDiscovered = true

                        viewModelScope.launch(Dispatchers.IO) {
                            discoverDevices()
                        }
                    }
                        ?: postDisconnected()
                }
            }
        }

    /**
     * Passed to the session's status LiveData in connectDevice.
     */
    val handler = ConnectHandler(this, 0)


    fun getAppContext(): Context {
        // The application context outlives the activity, so system services and strings stay
        // reachable across activity restarts.
        return getApplication<Application>().applicationContext
    }

    suspend fun discoverDevices() {
        withContext(Dispatchers.Main) {

            scanForDevices()
        }
    }


    fun postDisconnected() {
        postState(ConnectUiState.Disconnected)
    }

    fun cancelWakeUp() {
        // Does nothing when no wake-up was started.
        wakeUpJob?.cancel()
    }

    suspend fun wakeUp() {
        val sessionCopy = session
        val deviceCopy = device

        // A device already found needs no wake-up, so the call returns before contacting
        // DeviceSwitcher.
        if (sessionCopy == null || deviceCopy == null || deviceDiscovered) {
            println("_wakeUp: Device already discovered. Exiting!")
            return
        }

        DeviceSwitcher.wakeUpDevice(sessionCopy, deviceCopy, WakeUpCallback(this, 4))
        println("_wakeUp: wake up sequence ended!")
    }

    /**
     * Runs the pairing for the device in the session, following its events on the screen.
     */
    suspend fun connectDevice(context: Context, session: RemoteViewModel, activity: ConnectionActivity, device: ContactableDevice) {
        // Scanning stops before pairing. The handler observes with the activity as lifecycle
        // owner, so observation ends when the activity is destroyed. It is registered before
        // connect so the handler receives the session's status changes.
        JsonHelper.deviceScanner().stopScan(false)
        session.attachActivity(activity, activity.lifecycleScope)
        session.statusLiveData.observe(activity, handler)
        session.connect(device, context)
    }

    suspend fun handleFailure(exception: Exception) {
        (callback as? ConnectionActivity)?.setDescription(exception.localizedMessage ?: "", null)
    }

    suspend fun reconnectAfterDelay(delay: Long) {
        delay(delay)
        withContext(Dispatchers.Main) { status = ConnectionState.RECONNECT }
    }

    /**
     * The device answered at a new address: it is connected there.
     */
    suspend fun stopped(reason: ConnectionStoppedReason) {
        // Continues the address-change path from onSavedDeviceFound: addressChanged is already
        // true and device is replaced, so this PREPARE_TO_CONNECT posts Connecting, skips the scan
        // and goes straight to CONNECT.
        withContext(Dispatchers.Main) {
            deviceDiscovered = true
            status = ConnectionState.PREPARE_TO_CONNECT
        }
    }

    fun scanForDevices() {
        // The same guarded scan start as in PREPARE_TO_CONNECT.
        if (!JsonHelper.deviceScanner().isScanning) {
            JsonHelper.deviceScanner().listener = this
            JsonHelper.deviceScanner().startScan(getAppContext(), -1, scanContinuously = false, scanIfDeviceFound = false)
        }
    }

    fun postState(state: ConnectUiState) {
        this.state.postValue(state)
    }

    /**
     * Scan end and progress are ignored; only device sightings drive the flow.
     */
    override fun onScanEnded() {}
    override fun onScanUpdate(value: Int) {}

    override fun onServiceFound(service: DiscoveredService) {

        device?.let {
            // A service is attached only when its IP matches the device. Its MACs are added only
            // when addService accepts it, and the service is cast to LanService without a check.
            if (it.ip == service.ip && it.addService(service)) {
                val macList = (service as LanService).macs
                if (macList != null) {
                    it.addMacs(macList, false)
                }
            }
        }
    }

    override fun onSavedDeviceFound(info: DiscoveredService, savedDevice: SavedContactableDevice, newAddress: Boolean) {
        // Only a saved device with the same id as the one being connected counts; every other
        // sighting is ignored.
        val deviceCopy = device as? SavedContactableDevice ?: return

        if (deviceCopy.id != savedDevice.id) {
            return
        }

        if (newAddress) { //found new ip
            // The scan stops and the target becomes the savedDevice that was found, then a stop
            // with DEVICE_ADDRESS_CHANGED restarts the flow through stopped.
            JsonHelper.deviceScanner().stopScan(false)
            addressChanged = true
            device = savedDevice
            status = ConnectionStoppedState(ConnectionStoppedReason.DEVICE_ADDRESS_CHANGED)

        } else if (deviceDiscovered.not()) {
            // The first sighting at the known address is recorded only once.
            deviceDiscovered = true
            println("Device discovered!")

            // During a wake-up, the flow restarts through PREPARE_TO_CONNECT, which resets
            // retryCount and now picks CONNECT.
            if (status == ConnectionState.WAKE_UP) {
                println("-- Status is wake up! Changing to connect!")
                status = ConnectionState.PREPARE_TO_CONNECT
            }
        }


    }
}
