package com.google.android.gms.internal.ads

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import base.BaseDialog
import app.devices.smart.RemoteViewModel
import app.main.MainActivity

/**
 * The minified name of the helper that posts an event to a remote's status, kept for its callers.
 */
object b {
    fun u(remote: RemoteViewModel, event: Any?) = remote.statusLiveData.postValue(event)

    /** The screen a fragment is shown in, or null. */
    @JvmStatic
    fun a(fragment: Fragment): MainActivity? = fragment.activity as? MainActivity

    /** Shows [dialog] over the activity's content. */
    fun v(activity: Activity, dialog: BaseDialog, replace: Boolean = false, dim: Boolean = false) =
        dialog.show(activity.findViewById<ViewGroup>(android.R.id.content)!!, replace, dim)

    /** Closes the page. */
    @JvmStatic
    fun b(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
