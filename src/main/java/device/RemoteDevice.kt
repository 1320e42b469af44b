package device

/** What a strip item launches on the TV (an app or an input). */
typealias RemoteDevice = strip.ui.StripStyle
