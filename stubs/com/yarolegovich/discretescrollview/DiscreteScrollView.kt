// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (not served by the registry):
// a horizontal RecyclerView that snaps one item to the centre and reports the centred item.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class DiscreteScrollView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    val snapHelper = PagerSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    /** The adapter position of the snapped item, 0 before any item is laid out. */
    val currentItem: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) } ?: 0

    /** Calls [listener] with the snapped item's position each time scrolling settles. */
    fun addOnItemChangedListener(listener: (Int) -> Unit) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) listener(currentItem)
            }
        })
    }
}
