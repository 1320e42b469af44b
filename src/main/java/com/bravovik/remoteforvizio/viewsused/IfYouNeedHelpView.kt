package com.bravovik.remoteforvizio.viewsused

import android.content.Context
import android.widget.FrameLayout

/** The "if you need help" box; its link opens the video channel. */
class IfYouNeedHelpView(context: Context) : FrameLayout(context)
