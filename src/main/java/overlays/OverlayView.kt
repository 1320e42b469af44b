package overlays

import android.content.Context
import android.widget.FrameLayout

/** A view laid over a remote screen's container (tag 606055); while it shows, back closes nothing else. */
class OverlayView(context: Context) : FrameLayout(context)
