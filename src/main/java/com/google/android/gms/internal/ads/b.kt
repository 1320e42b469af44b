package com.google.android.gms.internal.ads

import app.devices.smart.RemoteViewModel

/**
 * The minified name of the helper that posts an event to a remote's status, kept for its callers.
 */
object b {
    fun u(remote: RemoteViewModel, event: Any?) = remote.statusLiveData.postValue(event)
}
