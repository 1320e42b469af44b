/*
 * Exposes the smart package's DeviceHolder under app.device.
 */
package app.device

typealias DeviceHolder = app.devices.smart.DeviceHolder
