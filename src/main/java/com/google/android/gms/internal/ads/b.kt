package com.google.android.gms.internal.ads

import androidx.fragment.app.Fragment
import container.BaseOnlineContainerActivity

/** App helpers the minifier moved into this package. */
object b {
    /** The remote screen a fragment is shown in, or null. */
    @JvmStatic
    fun a(fragment: Fragment): BaseOnlineContainerActivity? = fragment.activity as? BaseOnlineContainerActivity
}

