/*
 * Names the suspend error callback type and the popups MessageDialog for this package.
 */
package app.devices.smart

import actions.DeviceActionItem

typealias ErrorCallback = suspend (DeviceActionItem?) -> Unit
typealias MessageDialog = popups.MessageDialog
