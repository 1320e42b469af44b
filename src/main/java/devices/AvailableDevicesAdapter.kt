package devices

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discovery.DiscoveredService
import app.helpers.JsonHelper
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import referer.ConnectionReferer

/**
 * The TVs the scan found, one row per address; a picked row opens the connect screen.
 */
class AvailableDevicesAdapter(val listener: AvailableDeviceListener) : RecyclerView.Adapter<DeviceViewHolder>(), SmartAdapter {
    val devices: MutableList<ContactableDevice> = ArrayList()

    /**
     * A service from a known address joins that device; any other makes a new row.
     */
    fun addService(service: DiscoveredService) {
        val device = devices.firstOrNull { it.ip == service.ip } ?: ContactableDevice(service.ip).also {
            devices.add(it)
            notifyItemInserted(devices.size - 1)
        }
        listener.addServiceToDevice(device, service)
    }

    override fun stopSearch() = JsonHelper.deviceScanner().stopScan(false)

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DeviceViewHolder(parent)

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.bind(device, device.name) { listener.openConnection(device, true, ConnectionReferer.AVAILABLE_DEVICES) }
    }
}
