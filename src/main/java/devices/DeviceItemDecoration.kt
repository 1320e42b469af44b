package devices

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the device rows: horizontal and vertical insets around each row, itemSpacing between rows.
 */
class DeviceItemDecoration(val horizontalSpacing: Int, val verticalSpacing: Int, val itemSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(horizontalSpacing, if (first) verticalSpacing else itemSpacing, horizontalSpacing, 0)
    }
}
