package com.google.android.gms.internal.ads

import androidx.fragment.app.Fragment
import container.BaseOnlineContainerActivity

/** b.a(fragment), the minified name kept for its callers: the remote screen a fragment is shown in, or null. */
fun b.a(fragment: Fragment): BaseOnlineContainerActivity? = fragment.activity as? BaseOnlineContainerActivity

/** b.b(fragment): closes the page. */
fun b.b(fragment: Fragment) {
    fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
}

/** adsHostOf(fragment) = b.a(fragment). */
fun adsHostOf(fragment: Fragment) = b.a(fragment)
