/*
 * Leaves the screen's binding and its fullscreen flag to each subclass.
 */
package com.bravovik.remoteforvizio.manualconnection

import androidx.viewbinding.ViewBinding
import base.BaseActivity

abstract class ManualConnectionActivity : BaseActivity() {
    abstract val isFullscreen: Boolean
    abstract val binding: ViewBinding
}
