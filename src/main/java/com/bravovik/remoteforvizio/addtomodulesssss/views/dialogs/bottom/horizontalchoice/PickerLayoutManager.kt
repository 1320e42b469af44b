/*
 * Lays out a horizontal list that shrinks its children by their distance from the centre and
 * reports the centred item once scrolling stops. Each layout pass and each horizontal scroll step
 * rescale the visible children, so the scale follows the finger. The centred item is only picked
 * when the scroll state turns idle. Scaling stays off until transformEnabled is set, but the
 * callback fires either way.
 */
package com.bravovik.remoteforvizio.addtomodulesssss.views.dialogs.bottom.horizontalchoice

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.PickerScrollListener
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal list whose items shrink by [scaleDownBy] as they move [scaleDownDistance] (a share of
 * half the width) away from the middle; when a scroll ends, [callback] gets the middle item.
 */
class PickerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Checked on each scale pass; while it is false, children keep whatever scale they last had.
     */
    var transformEnabled = false
    var scaleDownBy = 0.66f
    var scaleDownDistance = 0.9f
    var callback: PickerScrollListener? = null

    /**
     * The child's horizontal centre in the list's coordinates, with its decorations included.
     */
    private fun View.middle() = (getDecoratedLeft(this) + getDecoratedRight(this)) / 2f

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        // Picks the child whose centre is nearest the list's centre; with no children the callback
        // is not called.
        val middle = (0 until childCount).mapNotNull(::getChildAt).minByOrNull { abs(it.middle() - width / 2f) } ?: return
        callback?.onItemSelected(getPosition(middle))
    }

    private fun scaleChildren() {
        if (!transformEnabled) return
        val reach = scaleDownDistance * width / 2f
        for (child in (0 until childCount).mapNotNull(::getChildAt)) {
            // For example, width 1000 and scaleDownDistance 0.9 give reach 450. A child centred
            // 225 px off the middle gets 1 - 0.66 * 225 / 450 = 0.67, and any child 450 px or more
            // away gets 0.34.
            val scale = 1f - scaleDownBy * min(reach, abs(width / 2f - child.middle())) / reach
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
