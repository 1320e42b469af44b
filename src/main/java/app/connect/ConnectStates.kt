/*
 * The connect screen's statuses: fixed steps as enum values, plus failure, reconnect-after-delay
 * and stopped states that carry their details.
 */
package app.connect

import app.status.ConnectStatus
import app.uistate.ConnectionStoppedReason

interface ConnectionListener

enum class ConnectionState : ConnectStatus { IDLE, PREPARE_TO_CONNECT, WAKE_UP, CONNECT, RECONNECT, DEVICE_NULL }

/**
 * ConnectHandler sets retry to the opposite of the error event's fatal flag.
 */
class ConnectionFailedState(val exception: Throwable, val retry: Boolean = true) : ConnectStatus

class ReconnectState(val delay: Long) : ConnectStatus

class ConnectionStoppedState(val reason: ConnectionStoppedReason) : ConnectStatus

/**
 * The scanner as the connect screen uses it.
 */
typealias ScanState = discovery.ServiceDiscovery
