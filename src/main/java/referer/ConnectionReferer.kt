package referer

/**
 * Which list of the search screen the device to connect was picked from.
 */
enum class ConnectionReferer { AVAILABLE_DEVICES, MY_DEVICES, MANUAL }
