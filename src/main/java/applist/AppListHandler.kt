/*
 * Gives app.launch.OpenCallback the name AppListHandler inside applist.
 */
package applist

typealias AppListHandler = app.launch.OpenCallback
