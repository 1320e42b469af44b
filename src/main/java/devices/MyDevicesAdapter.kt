/*
 * Lists DeviceRepository.devices and counts zero rows while that list is null; each bind reads the
 * list again, so a change in the repository shows only after a notify call.
 */
package devices

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import referer.ConnectionReferer
import repository.DeviceRepository

/**
 * The saved TVs; a tap connects, a long press opens the device's dialog.
 */
class MyDevicesAdapter(val listener: MyDeviceListener) : RecyclerView.Adapter<DeviceViewHolder>() {
    val repository = DeviceRepository

    override fun getItemCount() = repository.devices?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DeviceViewHolder(parent)

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // The !! relies on getItemCount having returned nonzero, which means devices was not null.
        val device = repository.devices!![position]
        // The nickname wins over the name, and the holder falls back to the address when both are
        // null.
        holder.bind(device, device.nickname ?: device.name) { listener.openConnection(device, false, ConnectionReferer.MY_DEVICES) }
        holder.itemView.setOnLongClickListener { listener.showConnectDialog(device); true }
    }
}
