/*
 * Makes the ads package's AdsManager reachable under the adconfig package name.
 */
package adconfig

typealias AdsManager = ads.AdsManager
