/*
 * Makes the smart-device network provider available under the providers package.
 */
package providers

typealias NetworkProvider = app.devices.smart.NetworkProvider
