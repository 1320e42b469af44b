/*
 * Lets code in the service package use app.discovery.DiscoveredService under the same name.
 */
package service

typealias DiscoveredService = app.discovery.DiscoveredService
