package com.bravovik.remoteforvizio.onlinecontainer.types.ir.input

import base.BaseActivity

/** The remote screen of an IR session, opened from the remote-select screen. */
class OnlineContainerIRInputActivity : BaseActivity()
