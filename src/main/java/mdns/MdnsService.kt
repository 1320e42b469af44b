/*
 * Lets mdns callers name LanService as MdnsService.
 */
package mdns

typealias MdnsService = app.network.LanService
