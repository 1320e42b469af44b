package app.status

/**
 * A state of the connect screen's state machine (ConnectViewModel.status).
 */
interface ConnectStatus
