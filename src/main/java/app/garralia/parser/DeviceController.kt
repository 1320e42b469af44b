/*
 * Gives the top bar's floating list helper the name DeviceController here.
 */
package app.garralia.parser

typealias DeviceController = topbarmenu.TopBarFloatingRVHelper
