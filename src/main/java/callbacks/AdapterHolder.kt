package callbacks

import base.BaseDialog

/** What hands a TV dialog the remote: the device holder (the connected RemoteViewModel). */
typealias AdapterHolder = app.devices.smart.DeviceHolder

/** Keeps [holder] with the dialog (as its tag) for the dialog's actions. */
fun BaseDialog.setAdapterCallback(holder: AdapterHolder) {
    tag = holder
}
