package widgets

import android.content.Context
import android.widget.FrameLayout

/** The preview shown over the host's content. */
class PreviewView(context: Context) : FrameLayout(context)
