package com.google.android.gms.internal.ads

import android.app.Activity
import android.view.ViewGroup
import app.devices.smart.RemoteViewModel
import base.BaseDialog

/**
 * The minified name of the helper that posts an event to a remote's status, kept for its callers.
 */
object b {
    fun u(remote: RemoteViewModel, event: Any?) = remote.statusLiveData.postValue(event)

    /** Shows [dialog] over the activity's layout, a ConstraintLayout, which its dialogs are shown in. */
    fun v(activity: Activity, dialog: BaseDialog, replace: Boolean = false, dim: Boolean = false) =
        dialog.show(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup, replace, dim)
}
