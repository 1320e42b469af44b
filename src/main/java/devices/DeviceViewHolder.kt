/*
 * Builds each device row in code as a full-width TextView with the row color, text color and
 * padding from resources; bind shows the title, or the address when the title is null, over the
 * address.
 */
package devices

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

/**
 * One device row: its name (or nickname) over its address.
 */
class DeviceViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setBackgroundResource(R.color.device_row)
    setTextColor(context.getColor(R.color.device_row_text))
    val padding = resources.getDimensionPixelSize(R.dimen.device_row_padding)
    setPadding(padding, padding, padding, padding)
}) {
    fun bind(device: ContactableDevice, title: String?, onClick: () -> Unit) {
        (itemView as TextView).text = "${title ?: device.ip}\n${device.ip}"
        // The click listener is replaced on every bind, so a recycled row runs the current
        // device's action.
        itemView.setOnClickListener { onClick() }
    }
}
