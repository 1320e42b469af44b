/*
 * Makes the app's remote-select adapter available under the remoteadapter package.
 */
package remoteadapter

typealias RemoteSelectAdapter = app.adapters.RemoteSelectAdapter
