package com.bravovik.remoteforvizio.addtomodulesssss

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid of fixed cells that does not scroll. */
class LockedGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically() = false
}
