package com.bravovik.remoteforvizio.onlinecontainer.types.ir.builtin

import base.BaseActivity

/** The remote screen of an IR session, opened from the remote-select screen. */
class OnlineContainerIRActivity : BaseActivity()
