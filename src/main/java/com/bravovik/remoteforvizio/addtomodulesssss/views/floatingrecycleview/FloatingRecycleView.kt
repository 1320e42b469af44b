package com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list that floats under the top bar (features or capabilities). */
class FloatingRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
