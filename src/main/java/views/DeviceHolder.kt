/*
 * Makes the smart-device holder available under the views package.
 */
package views

typealias DeviceHolder = app.devices.smart.DeviceHolder
