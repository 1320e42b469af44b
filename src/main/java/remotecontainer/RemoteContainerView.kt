package remotecontainer

import android.content.Context
import android.widget.FrameLayout

/** The view that holds a remote's pages in a remote screen's container (tag 5053). */
class RemoteContainerView(context: Context) : FrameLayout(context)
