package com.bravovik.remoteforvizio.onlinecontainer.types.ir.builtin

import android.os.Bundle
import base.BaseActivity
import com.bravovik.remoteforvizio.R

/** The remote screen of an IR session, opened from the remote-select screen. */
class OnlineContainerIRActivity : BaseActivity() {
    /** Shows the infrared notice (infrared.InfraredFragment). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.infrared_container)
    }
}
