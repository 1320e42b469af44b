package app.remoteselect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.adapters.RemoteSelectAdapter

/** A remotes list inside a screen (tag 3035): its adapter and the position shown. */
class RemoteSelectView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var remoteSelectAdapter: RemoteSelectAdapter? = null
    var currRVPosition: Int = -1
}
