/*
 * Makes the app's remote item model available under the remotes package.
 */
package remotes

typealias RemoteItem = app.models.RemoteItem
