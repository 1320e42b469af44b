package com.google.android.gms.internal.ads

import androidx.fragment.app.Fragment
import container.BaseOnlineContainerActivity

/** The remote screen (the ads host) a fragment is shown in, or null. */
fun adsHostOf(fragment: Fragment) = b.a(fragment) as? BaseOnlineContainerActivity
