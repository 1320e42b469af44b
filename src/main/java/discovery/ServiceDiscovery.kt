package discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.scan.DeviceScanListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import workers.dispatch.ServiceTypesLoader

/**
 * The LAN device scanner. A scan runs in rounds: each round looks for every service type through
 * Android's network service discovery for a while. rounds -1 scans until stopScan.
 */
class ServiceDiscovery {
    var listener: DeviceScanListener? = null
    var enabled = true
    var isScanning = false
        private set
    val serviceTypes = arrayListOf("_garralia._tcp")
    val resolver = ServiceResolver(this)
    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var rounds = 0
    private var reportEveryRound = false
    private var job: Job? = null

    /**
     * Each scan reports every service it hears, also those an earlier scan reported; scanContinuously
     * reports them again in each round; scanIfDeviceFound tells the listener that the list starts anew.
     */
    fun startScan(context: Context, rounds: Int, scanContinuously: Boolean, scanIfDeviceFound: Boolean) {
        if (!enabled || isScanning) return
        this.context = context.applicationContext
        this.rounds = rounds
        reportEveryRound = scanContinuously
        isScanning = true
        resolver.found.clear()
        if (scanIfDeviceFound) listener?.onScanReset()
        listener?.onScanStarted()
        discover()
    }

    fun discover() {
        val context = context ?: return
        job = CoroutineScope(Dispatchers.Main).launch {
            ServiceTypesLoader(this@ServiceDiscovery, context).load()
            if (rounds > 0) rounds--
            if (rounds == 0) {
                stopScan(true)
            } else {
                if (reportEveryRound) resolver.found.clear()
                handler.post { discover() }
            }
        }
    }

    val isRunning get() = isScanning
    fun start(context: Context, rounds: Int, scanContinuously: Boolean, scanIfDeviceFound: Boolean) =
        startScan(context, rounds, scanContinuously, scanIfDeviceFound)
    fun stop(notify: Boolean) = stopScan(notify)

    /**
     * With notify the listener hears that the scan ended.
     */
    fun stopScan(notify: Boolean) {
        if (!isScanning) return
        isScanning = false
        handler.removeCallbacksAndMessages(null)
        job?.cancel()
        if (notify) listener?.onScanEnded()
    }
}
