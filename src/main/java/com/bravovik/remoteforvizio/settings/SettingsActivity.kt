/*
 * Leaves the settings screen's binding to each subclass to supply.
 */
package com.bravovik.remoteforvizio.settings

import androidx.viewbinding.ViewBinding
import base.BaseActivity

abstract class SettingsActivity : BaseActivity() {
    abstract val binding: ViewBinding
}
